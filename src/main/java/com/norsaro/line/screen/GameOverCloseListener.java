/*
 * Click handler for the game-over close button: it plays the screen's button feedback, then gets
 * the main menu screen from ScreenFactory and passes it to the game-over screen's enter, the same
 * path the BACK key takes.
 */
package com.norsaro.line.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.norsaro.line.manager.ScreenFactory;

class GameOverCloseListener extends ClickListener {

    final GameOverScreen gameOver;

    GameOverCloseListener(GameOverScreen gameOver) {
        this.gameOver = gameOver;
    }

    @Override
    public void clicked (InputEvent event, float x, float y) { 
        
        gameOver.onButtonPressed();
        
        MainMenuScreen nextScreen = ScreenFactory.getInstance().getMainMenuScreen(gameOver.game);
        gameOver.enter(nextScreen);
    }
}
