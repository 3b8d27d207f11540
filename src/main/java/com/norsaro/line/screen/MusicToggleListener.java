/*
 * Turns music on or off from the settings checkbox, storing the choice before acting on it so that
 * later screens' show() follows it.
 */
package com.norsaro.line.screen;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.norsaro.line.manager.AppContext;
import com.norsaro.line.manager.GameSettings;

/**
 * Stores the music setting; the music stops or starts at once.
 */
class MusicToggleListener extends ChangeListener
{
    final SettingsScreen settings;

    final CheckBox checkBox;

    MusicToggleListener(SettingsScreen settings, CheckBox checkBox)
    {
        this.settings = settings;
        this.checkBox = checkBox;
    }

    @Override
    public void changed(ChangeEvent event, Actor actor)
    {
        // The click sound plays whichever way the box turns.
        settings.onButtonPressed();
        GameSettings.getInstance().setMusicEnabled(checkBox.isChecked());
        if (checkBox.isChecked())
        {
            // Plays the settings screen's own track; playMusic leaves it running if that track is
            // already on.
            AppContext.getInstance().playMusic(settings.music);
        }
        else
        {
            AppContext.getInstance().stopMusic();
        }
    }
}
