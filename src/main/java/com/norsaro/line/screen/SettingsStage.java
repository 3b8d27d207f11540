/*
 * Stage for the settings screen that turns the hardware back key into a switch to the main menu.
 */
package com.norsaro.line.screen;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.norsaro.line.LineGame;
import com.norsaro.line.manager.ScreenFactory;

class SettingsStage extends Stage
{
    final SettingsScreen settingsScreen;
    final LineGame game;
    
    SettingsStage(SettingsScreen settingsScreen, Viewport viewport, Batch batch, LineGame game)
    {
        super(viewport, batch);
        this.settingsScreen = settingsScreen;
        this.game = game;
    }

    @Override
    public boolean keyDown(int keyCode)
    {
        boolean handled = false;
        // While busy is set, the back key falls through to normal Stage dispatch. Otherwise busy
        // is held across prepareExit and enter, then cleared.
        if (keyCode == Keys.BACK && !settingsScreen.busy.get())
        {
            settingsScreen.busy.set(true);
            settingsScreen.prepareExit();
            MainMenuScreen mainMenuScreen 
                = ScreenFactory.getInstance().getMainMenuScreen(game);
            settingsScreen.enter(mainMenuScreen);
            settingsScreen.busy.set(false);
        }
        else
        {
            handled = super.keyDown(keyCode);
        }
        // handled stays false on the exit path; only keys passed to Stage return its own result.
        return handled;
    }
}
