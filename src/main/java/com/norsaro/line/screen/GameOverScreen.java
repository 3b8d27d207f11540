/*
 * Results screen shown after a round: setResult stores the score and record flag, and show lays
 * out the widgets, picks a title, fades in and saves the score. The widgets are a title, score and
 * best labels, and a play button between two sliding dividers. Leaderboard and share buttons sit
 * beside it, plus a close button on iOS. The title comes from pickMessage, which compares the
 * score with the stored best. Click listeners and the back-key stage call back into
 * onButtonPressed and enter, and enter slides the dividers away before handing off to the next
 * screen.
 */
package com.norsaro.line.screen;

import com.badlogic.gdx.Application.ApplicationType;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.norsaro.line.LineGame;
import com.norsaro.line.manager.AppContext;
import com.norsaro.line.manager.GameSettings;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenEquations;

public class GameOverScreen extends BaseScreen {

    /**
     * Used when the score is within two of a best above 5; see pickMessage.
     */
    private static final String[] nearMissMessages = new String[] { "还差一点...", "就差一点了" };

    private static final String[] successMessages = new String[] { "喔哇！", "新高分！", "恭喜！", "你成功了！" };

    private static final String[] gameOverMessages = new String[] {"游戏结束", "重试"};

    /**
     * Set by setResult and cleared by show once it has been acted on, so the record prompt fires
     * at most once per result.
     */
    private boolean isNewRecord;

    /**
     * Package-private so GameOverShareListener can read it; setResult must run before show, which
     * displays and saves it.
     */
    int score;
    
    private final Label titleLabel;
    private final ImageButton playButton;
    
    protected final Image dividerTop;
    protected final Image dividerBottom;

    private final ImageButton leaderboardButton;
    private final ImageButton shareButton;

    private final Label bestScoreLabel;
    private final Label scoreLabel;
    private final Label bestLabel;
    private final Label scoreCaptionLabel;
    
	/**
	 * Built on every platform but added to the stage only on iOS.
	 */
	private ImageButton closeButton;

    public GameOverScreen(LineGame game) {
        super(game);

        this.stage = new GameOverBackKeyStage(this, game);

        titleLabel = new Label("game over", AppContext.getInstance().getSkin(), "h1");

        playButton = new ImageButton(AppContext.getInstance().getSkin().getDrawable("line-play-icon"), AppContext.getInstance().getSkin().getDrawable("line-play-icon_pressed"));
        dividerTop = new Image(AppContext.getInstance().getSkin().getDrawable("line-gameover-divider-top"));
        dividerBottom = new Image(AppContext.getInstance().getSkin().getDrawable("line-gameover-divider-bottom"));

        leaderboardButton = new ImageButton(AppContext.getInstance().getSkin().getDrawable("line-leaderboard-icon"), AppContext.getInstance().getSkin().getDrawable("line-leaderboard-icon_pressed"));
        shareButton = new ImageButton(AppContext.getInstance().getSkin().getDrawable("line-share-icon"), AppContext.getInstance().getSkin().getDrawable("line-share-icon_pressed"));

        playButton.addListener(new GameOverPlayAgainListener(this));

        leaderboardButton.addListener(new GameOverLeaderboardListener(this));

        shareButton.addListener(new GameOverShareListener(this));

        bestScoreLabel = new Label("" + GameSettings.getInstance().getBestScore(), AppContext.getInstance().getSkin());
        scoreLabel = new Label("0", AppContext.getInstance().getSkin());
        bestLabel = new Label("最佳", AppContext.getInstance().getSkin());
        scoreCaptionLabel = new Label("成绩", AppContext.getInstance().getSkin());

        // A zero-length fade makes the stage start fully transparent, so show's one-second fadeIn
        // starts from invisible.
        this.stage.addAction(Actions.fadeOut(0.0f));

        closeButton = new ImageButton(AppContext.getInstance().getSkin().getDrawable("line-close-icon"), AppContext.getInstance().getSkin().getDrawable("line-close-icon_pressed"));
        closeButton.addListener(new GameOverCloseListener(this));

    }

    /**
     * Reads the stored best before show saves this score, so it compares against the previous
     * best. With best 10: score 11 gives a success message, 10, 9 or 8 a near-miss one, 7 or less
     * a game-over one. With a best of 5 or below the near-miss branch is never taken.
     */
    private String pickMessage() {
        final int bestScore = GameSettings.getInstance().getBestScore();

        String message = null;

        // Check if a new high score is made
        if (score > bestScore) {

            // MathUtils.random(int, int) includes both ends, so every entry in the array can be
            // picked.
            int index = MathUtils.random(0, successMessages.length - 1);
            message = successMessages[index];
        }
        // If it is not higher then check if it was a
        // near miss
        else if (bestScore > 5 && score <= bestScore && score > bestScore - 3) {

            int index = MathUtils.random(0, nearMissMessages.length - 1);
            message = nearMissMessages[index];
        } else {

            int index = MathUtils.random(0, gameOverMessages.length - 1);
            message = gameOverMessages[index];
        }

        return message;
    }

    /**
     * Must run before the screen is shown, because show reads both values.
     */
    public void setResult(int score, boolean isNewRecord) {
        this.score = score;
        this.isNewRecord = isNewRecord;
    }

    @Override
    protected void enter(Screen next) {

        // Exit tweens run on the game's shared tween manager: over 0.7s dividerTop goes toward 480
        // and dividerBottom toward -480, in opposite directions, while the base class handles the
        // switch.
        Timeline
                .createParallel()
                .push(Tween.to(dividerTop, 1, 0.7f).target(480.0f)
                        .ease(TweenEquations.easeOutCubic))
                .push(Tween.to(dividerBottom, 1, 0.7f).target(-480.0f)
                        .ease(TweenEquations.easeOutCubic)).start(game.getTweenManager());

        super.enter(next);
    }

    @Override
    public void dispose() {
        super.dispose();
    }

    @Override
    public void pause() {

    }

    @Override
    public void render(float delta) {
        super.render(delta);

        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        game.getUpdater().update();

        // The tween manager is stepped between act and draw, so tweened values are drawn in the
        // same frame.
        stage.act(delta);
        game.getTweenManager().update(delta);
        stage.draw();
    }

    @Override
    public void resize(int width, int height) {

    }

    @Override
    public void resume() {

    }

    @Override
    public void show() {
        AppContext.getInstance().trackScreen("Game Over");

        // Shows the stored best as it stands before saveScore runs at the end of show.
        bestScoreLabel.setText("" + GameSettings.getInstance().getBestScore());
        scoreLabel.setText("" + score);

        // addActor detaches an actor from any current parent first, so showing again does not add
        // duplicates.
        stage.addActor(titleLabel);
        stage.addActor(dividerTop);
        stage.addActor(playButton);

        stage.addActor(leaderboardButton);
        stage.addActor(shareButton);

        stage.addActor(dividerBottom);

        stage.addActor(scoreCaptionLabel);
        stage.addActor(scoreLabel);
        stage.addActor(bestLabel);
        stage.addActor(bestScoreLabel);
        
        // The iOS close button is 65 units square and sits 44 units in from the left and top edges
        // of the 800-high world.
        if (Gdx.app.getType() == ApplicationType.iOS) {
            stage.addActor(closeButton);
            closeButton.setSize(65, 65);
            closeButton.setPosition(44, 800 - closeButton.getHeight() - 44);
        }

        // layout() updates the glyph layout to the new text first, so the width used to centre the
        // title on x 240 is current.
        final String title = pickMessage();
        titleLabel.setText(title);
        titleLabel.layout();
        titleLabel.setPosition(240 - titleLabel.getGlyphLayout().width
                * 0.5f, 600);

        playButton.setSize(96, 96);
        // A 96-wide button at x 192 is centred: 192 + 48 = 240.
        playButton.setPosition(192, 352);

        // Dividers start off-screen, the top one a full width left of 0 and the bottom one at 480.
        // The top one is 80 units above the play button (352 + 96 + 80 = 528) and the bottom one
        // 80 below it.
        dividerTop.setPosition(dividerTop.getWidth() * -1,
                playButton.getY() + 96 + 80);
        dividerBottom.setPosition(480, playButton.getY()
                - dividerBottom.getHeight() - 80);

        leaderboardButton.setSize(75, 75);
        // Side buttons sit 24 units either side of the play button. The 10.5 offset centres a
        // 75-high button on the 96-high one: (96 - 75) / 2. Leaderboard x = 192 - 75 - 24 = 93,
        // and share x = 192 + 96 + 24 = 312.
        leaderboardButton.setPosition(playButton.getX()
                - leaderboardButton.getWidth() - 24, playButton.getY() + 10.5f);

        shareButton.setSize(75, 75);
        shareButton.setPosition(playButton.getX() + playButton.getWidth()
                + 24, playButton.getY() + 10.5f);

        // pack() brings both widths up to date with the new text before they are used for centring.
        bestScoreLabel.pack();
        scoreLabel.pack();
        // The best value is centred 48 units left of 240 and the score 48 units right; a 20-wide
        // label lands at x 182 and 278.
        bestScoreLabel.setPosition(
                240 - bestScoreLabel.getWidth() * 0.5f - 48, 120 + 0.00001f);
        scoreLabel.setPosition(240 - scoreLabel.getWidth() * 0.5f + 48,
                120 + 0.00001f);

        // Each caption is centred over its value, 5 units above the value's top.
        bestLabel.setPosition(bestScoreLabel.getX() + bestScoreLabel.getWidth()
                * 0.5f - bestLabel.getWidth() * 0.5f, bestScoreLabel.getY()
                + bestScoreLabel.getHeight() + 5);
        scoreCaptionLabel.setPosition(scoreLabel.getX() + scoreLabel.getWidth()
                * 0.5f - scoreCaptionLabel.getWidth() * 0.5f,
                scoreLabel.getY() + bestScoreLabel.getHeight() + 5);

        // Sends touches and keys to the stage, including the BACK handling in
        // GameOverBackKeyStage.
        Gdx.input.setInputProcessor(stage);

        // The flag is cleared even when the prompt is disabled, so a later show without a new
        // setResult never prompts.
        if (isNewRecord) {
            if (GameSettings.getInstance().isRecordPromptEnabled()) {
                AppContext.getInstance().onNewRecord();
            }

            isNewRecord = false;
        }

        this.stage.addAction(Actions.fadeIn(1.0f));

        // Both dividers slide to 240 - width * 0.5, the value that centres an actor of that width
        // on the 480-wide stage.
        Timeline
                .createParallel()
                .push(Tween.to(dividerTop, 1, 0.7f)
                        .target(240 - dividerTop.getWidth() * 0.5f)
                        .ease(TweenEquations.easeOutCubic))
                .push(Tween
                        .to(dividerBottom, 1, 0.7f)
                        .target(240 - dividerBottom.getWidth() * 0.5f)
                        .ease(TweenEquations.easeOutCubic)).start(game.getTweenManager());
        
        // After a 1s delay the play button yoyos toward 106,106 and back, one second each way,
        // without end.
        Tween
                .to(playButton, 1, 1.f).target(106.0f, 106.0f).repeatYoyo(Tween.INFINITY, 0.f).delay(1.f)
                .start(game.getTweenManager());

        // Saving last keeps pickMessage and the best label working from the previous best.
        GameSettings.getInstance().saveScore(score, true);
    }

}
