/*
 * Success step of the remove-ads sequence. It sets the love drawable and hides the purchase button
 * table, then finishes at once so the fade-in follows.
 */
package com.norsaro.line.screen;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.norsaro.line.manager.AppContext;

class ShowLoveIconAction extends Action
{
    final RemoveAdsResultTask task;

    ShowLoveIconAction(RemoveAdsResultTask task)
    {
        this.task = task;
    }

    @Override
    public boolean act(float delta)
    {
        task.screen.loveIcon.setDrawable(
                AppContext.getInstance().getSkin().getDrawable("line-love-icon"));

        task.screen.foreverTable.setVisible(false);        
        return true;
    }
}
