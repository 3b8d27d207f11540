/*
 * Fades the restore result label out and the restore button back in, each over one second, in
 * parallel on their own actors.
 */
package com.norsaro.line.screen;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Timer;

class RestoreFadeTask extends Timer.Task
{
    final SettingsScreen screen;

    RestoreFadeTask(SettingsScreen screen)
    {
        this.screen = screen;
    }

    @Override
    public void run()
    {
        // Alpha is reset to 1 after hiding, so the label is opaque when showRestoreResult shows it
        // again.
        screen.restoringLabel.addAction(Actions.sequence(Actions.fadeOut(1f),
                new HideRestoringAction(this), Actions.alpha(1f)));
        screen.restoreButton.addAction(Actions.sequence(Actions.alpha(0f), new ShowRestoreButtonAction(this),
                Actions.fadeIn(1f)));
    }
}
