/*
 * Click handler for the game-over leaderboard button: it records a UI analytics event, plays the
 * screen's button feedback and opens the leaderboard through AppContext, with no change of screen.
 */
package com.norsaro.line.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.norsaro.line.manager.AppContext;

class GameOverLeaderboardListener extends ClickListener {

    final GameOverScreen gameOver;

    GameOverLeaderboardListener(GameOverScreen gameOver) {
        this.gameOver = gameOver;
    }

    @Override
    public void clicked (InputEvent event, float x, float y) {
        AppContext.getInstance().trackEvent("UI", "Leaderboard");
        gameOver.onButtonPressed();
        AppContext.getInstance().showLeaderboard();
    }
}
