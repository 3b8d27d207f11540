/*
 * Click handler for the share button: it plays the game-over screen's button feedback, then passes
 * the screen's current score, as set by setResult, to AppContext's share call.
 */
package com.norsaro.line.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.norsaro.line.manager.AppContext;

class GameOverShareListener extends ClickListener {

    final GameOverScreen gameOver;
    
    GameOverShareListener(GameOverScreen gameOver) {
        this.gameOver = gameOver;
    }

    @Override
    public void clicked (InputEvent event, float x, float y) {
        gameOver.onButtonPressed();
        AppContext.getInstance().shareScore(gameOver.score);
    }
}
