/*
 * Takes the main menu to a settings screen on click, logging a UI event and cutting input before
 * the fade.
 */
package com.norsaro.line.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.norsaro.line.manager.AppContext;

class MainMenuSettingsListener extends ClickListener
{
    final MainMenuScreen menu;

    MainMenuSettingsListener(MainMenuScreen menu)
    {
        this.menu = menu;
    }

    /**
     * Records the click, then leaves the menu for a new SettingsScreen. prepareExit runs before
     * enter.
     */
    @Override
    public void clicked(InputEvent event, float x, float y)
    {
        super.clicked(event, x, y);
        AppContext.getInstance().trackEvent("UI","More Games");
        menu.prepareExit();
        // A fresh SettingsScreen each time, not one from ScreenFactory, so it starts from its
        // constructor's state.
        menu.enter(new SettingsScreen(menu.game));
    }
}
