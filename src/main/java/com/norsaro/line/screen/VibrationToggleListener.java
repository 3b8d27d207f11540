/*
 * Reacts to the vibration check box: each change first goes through the settings screen's
 * onButtonPressed, then writes the box's state into the GameSettings singleton.
 */
package com.norsaro.line.screen;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.norsaro.line.manager.GameSettings;

/**
 * Stores the vibration setting, which the round reads when it ends.
 */
class VibrationToggleListener extends ChangeListener
{
    final SettingsScreen settings;

    final CheckBox checkBox;

    VibrationToggleListener(SettingsScreen settings, CheckBox checkBox)
    {
        this.settings = settings;
        this.checkBox = checkBox;
    }

    @Override
    public void changed(ChangeEvent event, Actor actor)
    {
        settings.onButtonPressed();
        // libGDX fires the change after the box has toggled, so isChecked already gives the new
        // state.
        GameSettings.getInstance().setVibrationEnabled(checkBox.isChecked());
    }
}
