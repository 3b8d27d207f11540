/*
 * Failure step of the remove-ads sequence. It swaps in the sad drawable but leaves the purchase
 * button table visible, because the sequence fades it back in.
 */
package com.norsaro.line.screen;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.norsaro.line.manager.AppContext;

class ShowSadIconAction extends Action
{
    final RemoveAdsResultTask task;

    ShowSadIconAction(RemoveAdsResultTask task)
    {
        this.task = task;
    }

    @Override
    public boolean act(float delta)
    {
        task.screen.loveIcon.setDrawable(
                AppContext.getInstance().getSkin().getDrawable("line-sad-icon"));
        return true;
    }
}
