/*
 * Starts a purchase restore from the settings screen, swapping the restore button for a waiting
 * label.
 */
package com.norsaro.line.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.norsaro.line.manager.AppContext;

/**
 * Shows "Restoring..." in place of the button and asks the billing host to restore purchases. The
 * answer comes back through the game's purchase inputs to showRestoreResult.
 */
class RestoreListener extends ClickListener
{
    final SettingsScreen settings;

    RestoreListener(SettingsScreen settings)
    {
        this.settings = settings;
    }

    @Override
    public void clicked(InputEvent event, float x, float y)
    {
        settings.onButtonPressed();
        // Blocks the back button until the restore answer comes.
        settings.busy.set(true);
        settings.restoreButton.setVisible(false);
        // Set on each click, so any text left from an earlier result is replaced.
        settings.restoringLabel.setText("Restoring...");
        settings.restoringLabel.setVisible(true);
        AppContext.getInstance().restorePurchases(settings.game.getInputs());
    }
}
