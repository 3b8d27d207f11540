/*
 * Click handler for the game-over play button: it logs a UI event and plays the button feedback.
 * It then gets the gameplay screen from ScreenFactory and passes it to enter, which starts the
 * divider exit tweens before the base transition.
 */
package com.norsaro.line.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.norsaro.line.manager.AppContext;
import com.norsaro.line.manager.ScreenFactory;

class GameOverPlayAgainListener extends ClickListener {

    final GameOverScreen gameOver;

    GameOverPlayAgainListener(GameOverScreen gameOver) {
        this.gameOver = gameOver;
    }

    @Override
    public void clicked (InputEvent event, float x, float y) {
        AppContext.getInstance().trackEvent("UI", "Play Again");
        gameOver.onButtonPressed();
        GameplayScreen nextScreen = ScreenFactory.getInstance().getGameplayScreen(gameOver.game);
        gameOver.enter(nextScreen);
    }
}
