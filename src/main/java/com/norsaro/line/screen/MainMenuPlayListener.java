/*
 * Play button handler for the main menu: it logs a UI event, plays button feedback, then goes to
 * the tutorial screen if one is pending or to gameplay otherwise. Either screen is passed to the
 * menu's enter.
 */
package com.norsaro.line.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.norsaro.line.manager.AppContext;
import com.norsaro.line.manager.GameSettings;
import com.norsaro.line.manager.ScreenFactory;

class MainMenuPlayListener extends ClickListener {

    final MainMenuScreen menu;

    MainMenuPlayListener(MainMenuScreen menu) {
        this.menu = menu;
    }

    @Override
    public void clicked (InputEvent event, float x, float y) {
        super.clicked(event, x, y);
        AppContext.getInstance().trackEvent("UI", "Play");
        menu.onButtonPressed();
        BaseScreen nextScreen = null;

        // markTutorialShown is called as soon as the tutorial is chosen, before the transition
        // runs.
        if(GameSettings.getInstance().isTutorialPending()) {
            nextScreen = ScreenFactory.getInstance().getTutorialScreen(menu.game);
            GameSettings.getInstance().markTutorialShown();
        } else {
            nextScreen = ScreenFactory.getInstance().getGameplayScreen(menu.game);
        }

        menu.enter(nextScreen);
    }
}
