/*
 * One-shot scene2d action that runs inside RestoreFadeTask's label sequence, hides the restore
 * status label and finishes in the same frame.
 */
package com.norsaro.line.screen;

import com.badlogic.gdx.scenes.scene2d.Action;

class HideRestoringAction extends Action
{
    final RestoreFadeTask task;

    HideRestoringAction(RestoreFadeTask task)
    {
        this.task = task;
    }

    @Override
    public boolean act(float delta)
    {
        task.screen.restoringLabel.setVisible(false);
        return true;
    }
}
