/*
 * Returns from the settings screen to the main menu on click. Clicks are ignored while busy is
 * set, which RestoreListener and RemoveAdsListener do while a billing answer is pending.
 */
package com.norsaro.line.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.norsaro.line.LineGame;
import com.norsaro.line.manager.ScreenFactory;

/**
 * The iOS back button: the same way out as BACK in SettingsStage, and also not while busy is set.
 */
class BackButtonListener extends ClickListener
{
    final SettingsScreen settingsScreen;
    final LineGame game;

    BackButtonListener(SettingsScreen settingsScreen, LineGame game)
    {
        this.settingsScreen = settingsScreen;
        this.game = game;
    }

    @Override
    public void clicked(InputEvent event, float x, float y)
    {
        if (!settingsScreen.busy.get())
        {
            // The sound plays first, then input is cut, so nothing else is pressed during the fade
            // to the menu.
            settingsScreen.onButtonPressed();
            settingsScreen.prepareExit();
            settingsScreen.enter(ScreenFactory.getInstance().getMainMenuScreen(game));
        }
    }
}
