/*
 * Stage for the game-over screen that adds back-key handling. A BACK press plays the screen's
 * button feedback and moves to the main menu. Every other key goes through the normal Stage
 * dispatch. It draws into a stretched 480x800 world with the game's shared batch.
 */
package com.norsaro.line.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.utils.viewport.ScalingViewport;
import com.norsaro.line.LineGame;
import com.norsaro.line.manager.ScreenFactory;

class GameOverBackKeyStage extends Stage {

    final GameOverScreen gameOver;

    public GameOverBackKeyStage(GameOverScreen screen, LineGame game) {
        // The 480x800 world is stretched to fill any window, so the screen's layout numbers stay
        // in those units.
        super(new ScalingViewport(Scaling.stretch, 480, 800, new OrthographicCamera(
                480, 800)), screen.game.getBatch());

        this.gameOver = screen;

        // Without catching BACK, Android hands the key to the system and keyDown never sees it.
        Gdx.input.setCatchBackKey(true);
    }

    @Override
    public boolean keyDown (int keyCode) {

        boolean handled = false;

        if (keyCode == Input.Keys.BACK) {

            // Takes the same path as the close button: feedback first, then the main menu screen
            // from the factory goes through the screen's enter.
            gameOver.onButtonPressed();
            MainMenuScreen nextScreen = ScreenFactory.getInstance().getMainMenuScreen(gameOver.game);
            gameOver.enter(nextScreen);
        } else {
            handled = super.keyDown(keyCode);
        }

        return handled;
    }

}
