/*
 * Makes the restore button visible between its alpha reset and its fade-in, so it fades up from
 * transparent.
 */
package com.norsaro.line.screen;

import com.badlogic.gdx.scenes.scene2d.Action;

class ShowRestoreButtonAction extends Action
{
    final RestoreFadeTask task;

    ShowRestoreButtonAction(RestoreFadeTask task)
    {
        this.task = task;
    }

    @Override
    public boolean act(float delta)
    {
        task.screen.restoreButton.setVisible(true);
        return true;
    }
}
