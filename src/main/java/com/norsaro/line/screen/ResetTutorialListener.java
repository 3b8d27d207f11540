/*
 * Handles the reset button on the settings screen: clears the stored tutorial flag at once and
 * swaps the button for a label that fades in.
 */
package com.norsaro.line.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.norsaro.line.manager.GameSettings;

/**
 * Makes the tutorial pending again, so the next play shows it; the finish label takes the
 * button's place.
 */
class ResetTutorialListener extends ClickListener
{
    final SettingsScreen settings;

    final TextButton button;

    final Label finishLabel;

    ResetTutorialListener(SettingsScreen settings, TextButton button, Label finishLabel)
    {
        this.settings = settings;
        this.button = button;
        this.finishLabel = finishLabel;
    }

    @Override
    public void clicked(InputEvent event, float x, float y)
    {
        settings.onButtonPressed();
        GameSettings.getInstance().resetTutorial();
        // Hidden, so it cannot be clicked again while this screen is up.
        button.setVisible(false);
        // fadeIn goes from the label's current alpha to 1 over half a second.
        finishLabel.addAction(Actions.fadeIn(0.5f));
    }
}
