/*
 * Main-menu leaderboard click handler: after the base ClickListener handling it records a UI
 * event, plays the menu's button feedback and opens the leaderboard through AppContext, with no
 * change of screen.
 */
package com.norsaro.line.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.norsaro.line.manager.AppContext;

class MainMenuLeaderboardListener extends ClickListener {

    final MainMenuScreen menu;

    MainMenuLeaderboardListener(MainMenuScreen menu) {
        this.menu = menu;
    }

    @Override
    public void clicked (InputEvent event, float x, float y) {
        super.clicked(event, x, y);
        AppContext.getInstance().trackEvent("UI", "Leaderboard");
        menu.onButtonPressed();
        AppContext.getInstance().showLeaderboard();
    }
}
