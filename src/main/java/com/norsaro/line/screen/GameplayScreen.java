/*
 * Runs one round on a single stage. GameplayTapListener raises score and clears idleTime on each
 * tap, render adds frame time to idleTime, and endRound fires once idleTime reaches IDLE_LIMIT.
 * The screen is reused through ScreenFactory, so show() resets the score, the timer and the label
 * for each new round. endRound works out the new-record flag before handing the result to the
 * game-over screen and fading to it.
 */
package com.norsaro.line.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.utils.viewport.ScalingViewport;
import com.norsaro.line.LineGame;
import com.norsaro.line.manager.AppContext;
import com.norsaro.line.manager.GameSettings;
import com.norsaro.line.manager.ScreenFactory;

/**
 * The round: each tap on the stage adds a point, and the round ends once two seconds pass without
 * a tap. The result then goes to the game-over screen.
 */
public class GameplayScreen extends BaseScreen {

    static final float IDLE_LIMIT = 2.0f;

    int score;

    /**
     * Seconds since the last tap, or since the round began.
     */
    float idleTime;

    /**
     * Stops render from ending the round again during the exit fade, which would queue another
     * switch on every frame.
     */
    private boolean ended;

    final Label scoreLabel;

    public GameplayScreen(LineGame game) {
        super(game);

        this.stage = new Stage(new ScalingViewport(Scaling.stretch, 480, 800,
                new OrthographicCamera(480, 800)), game.getBatch());
        stage.addListener(new GameplayTapListener(this));

        scoreLabel = new Label("0", AppContext.getInstance().getSkin(), "h1");
        scoreLabel.setAlignment(Align.center);
        // Full width and 80 high, from y 360 to 440, around the middle of the 800-high world.
        scoreLabel.setBounds(0, 360, 480, 80);
    }

    private void endRound() {
        ended = true;
        prepareExit();

        if (GameSettings.getInstance().isVibrationEnabled()) {
            Gdx.input.vibrate(300);
        }

        GameOverScreen gameOver = ScreenFactory.getInstance().getGameOverScreen(game);
        // Compared with the stored best before anything saves this score, so a score of 13 against
        // a best of 12 gives true.
        gameOver.setResult(score, score > GameSettings.getInstance().getBestScore());
        enter(gameOver);
    }

    @Override
    public void render(float delta) {
        super.render(delta);

        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        if (!ended) {
            idleTime += delta;
            // At about 60 frames a second, a delta near 0.0167 brings idleTime to 2.0 after some
            // 120 frames without a tap.
            if (idleTime >= IDLE_LIMIT) {
                endRound();
            }
        }

        stage.act(delta);
        stage.draw();
    }

    @Override
    public void show() {
        super.show();

        AppContext.getInstance().trackScreen("Gameplay");

        score = 0;
        idleTime = 0;
        ended = false;
        scoreLabel.setText("0");
        stage.addActor(scoreLabel);

        // The last exit left the stage transparent.
        stage.addAction(Actions.sequence(Actions.alpha(0.0f), Actions.fadeIn(0.5f)));

        Gdx.input.setInputProcessor(stage);
    }
}
