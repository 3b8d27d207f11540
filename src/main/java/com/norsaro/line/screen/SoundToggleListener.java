/*
 * Saves the settings screen's sound checkbox to GameSettings when it changes.
 */
package com.norsaro.line.screen;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.norsaro.line.manager.GameSettings;

/**
 * Stores the sound setting, which onButtonPressed reads for the click sound.
 */
class SoundToggleListener extends ChangeListener
{
    final SettingsScreen settings;

    final CheckBox checkBox;

    SoundToggleListener(SettingsScreen settings, CheckBox checkBox)
    {
        this.settings = settings;
        this.checkBox = checkBox;
    }

    @Override
    public void changed(ChangeEvent event, Actor actor)
    {
        // Stored before the click below, so switching sound on is heard at once and switching it
        // off stays silent.
        GameSettings.getInstance().setSoundEnabled(checkBox.isChecked());
        // Only clicks once sound is on.
        settings.onButtonPressed();
    }
}
