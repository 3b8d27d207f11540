/*
 * Title screen in a stretched 480x800 world with a two-part sliding logo, a pulsing play button,
 * leaderboard and settings buttons, and the stored best score. The constructor builds and places
 * the fixed widgets. show adds the widgets to the stage, fades it in and plays the logo intro.
 * enter plays a logo exit before the base class switches screens. The two LogoPosition values hold
 * the off-screen start points each show puts the logos back to.
 */
package com.norsaro.line.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.utils.viewport.ScalingViewport;
import com.norsaro.line.LineGame;
import com.norsaro.line.manager.AppContext;
import com.norsaro.line.manager.GameSettings;
import com.norsaro.line.manager.MusicTrack;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenEquations;

public class MainMenuScreen extends BaseScreen {

    /**
     * True only until the first show ends; it adds a 0.5s pause before that first logo intro.
     */
    private boolean firstShow = true;

    private final Image rightLogo;
    private final LogoPosition rightSlide;
    private final Image leftLogo;
    private final LogoPosition leftSlide;
    private final ImageButton playButton;
    private final ImageButton leaderboardButton;
    private final ImageButton settingsButton;
    private final Label bestLabel;
    private final Label bestScoreLabel;

    public MainMenuScreen(LineGame game) {
        super(game, MusicTrack.MusicGame);

        final Skin skin = AppContext.getInstance().getSkin();

        AppContext.getInstance().setAudioListener(new MainMenuAudioListener(this));

        this.stage = new MainMenuBackKeyStage(this,
                new ScalingViewport(Scaling.stretch, 480, 800, new OrthographicCamera(
                        480, 800)));

        rightLogo = new Image(AppContext.getInstance().getSkin()
                .getDrawable("line-logo-animation-right"));
        // Width shrinks to 40%, and Scaling.fit keeps the drawable's aspect inside the narrower
        // bounds.
        rightLogo.setWidth(rightLogo.getWidth() * 0.4f);
        rightLogo.setScaling(Scaling.fit);
        // Starts one logo width left of 0 at y 560, fully off-screen.
        rightSlide = new LogoPosition(this, -rightLogo.getWidth(), 560);

        leftLogo = new Image(AppContext.getInstance().getSkin()
                .getDrawable("line-logo-animation-left"));
        leftLogo.setWidth(leftLogo.getWidth() * 0.4f);
        leftLogo.setScaling(Scaling.fit);
        // The left logo starts further left, past the right logo's width as well.
        leftSlide = new LogoPosition(this, -leftLogo.getWidth()
                - rightLogo.getWidth(), 560);

        playButton = new ImageButton(AppContext.getInstance().getSkin()
                .getDrawable("line-play-icon"), AppContext.getInstance().getSkin()
                .getDrawable("line-play-icon_pressed"));
        playButton.addListener(new MainMenuPlayListener(this));

        leaderboardButton = new ImageButton(AppContext.getInstance().getSkin()
                .getDrawable("line-leaderboard-icon"), AppContext.getInstance().getSkin()
                .getDrawable("line-leaderboard-icon_pressed"));

        leaderboardButton.addListener(new MainMenuLeaderboardListener(this));

        // The 75-unit button is centred on x 120: 120 - 37.5 = 82.5, at y 80; settings mirrors it
        // at 360 - 37.5 = 322.5.
        leaderboardButton.setScale(0.5f);
        leaderboardButton.setSize(75, 75);
        leaderboardButton.setPosition(120 - leaderboardButton.getWidth()
                * 0.5f, 80);

        settingsButton = new ImageButton(AppContext.getInstance().getSkin()
                .getDrawable("line-settings-icon"), AppContext.getInstance().getSkin()
                .getDrawable("line-settings-icon_pressed"));
        settingsButton.setSize(75, 75);
        settingsButton.setPosition(360 - settingsButton.getWidth() * 0.5f, 80);

        settingsButton.addListener(new MainMenuSettingsListener(this));

        int bestScore = GameSettings.getInstance().getBestScore();
        bestScoreLabel = new Label(bestScore + "", skin, "default");
        // Centred on x 240 and on y 80, the height of the side buttons, using the width of the
        // constructor's text.
        bestScoreLabel.setPosition(240 - bestScoreLabel.getWidth() * 0.5f, 80
                - bestScoreLabel.getHeight() * 0.5f);

        bestLabel = new Label("最佳", skin);
        bestLabel.setPosition(240 - bestLabel.getWidth() * 0.5f,
                bestScoreLabel.getY() + bestScoreLabel.getHeight() + 5);

    }

    @Override
    protected float getTransitionDuration() {
        // Stretches the base transition by 40%, so 1.0s becomes 1.4s.
        return super.getTransitionDuration() * 1.4f;
    }

    @Override
    protected void enter(Screen next) {
        // The logos are reset to a known start, left centred and right off-screen, so the exit
        // begins from the same place each time. With a left width of 100: left at 190, right moves
        // to 290 in 0.5s, then both go to 480 and 580 together.
        leftLogo.setX(240 - leftLogo.getWidth() * 0.5f);
        rightLogo.setX(rightSlide.x);

        Timeline
                .createSequence()
                .push(Tween
                        .to(rightLogo, 1, 0.5f).ease(TweenEquations.easeInCubic)
                        .target(leftLogo.getWidth() * 0.5f + 240.0f))
                .beginParallel()
                .push(Tween.to(leftLogo, 1, 0.5f).ease(TweenEquations.easeInCubic)
                        .target(480.0f))
                .push(Tween
                        .to(rightLogo, 1, 0.5f).ease(TweenEquations.easeInCubic)
                        .target(leftLogo.getWidth() + 480.0f)).end().start(game.getTweenManager());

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

        // The tween manager is stepped between act and draw so logo and button tweens are drawn in
        // the same frame.
        stage.act(delta);
        game.getTweenManager().update(delta);
        stage.draw();
    }

    @Override
    public void resize(int width, int height) {
        // Recomputes the stretched viewport for the new window size and centres the camera.
        stage.getViewport().update(width, height, true);
    }

    @Override
    public void resume() {

    }

    @Override
    public void show() {
    	
    	super.show();

        AppContext.getInstance().trackScreen("Main Menu");

        // addActor detaches an actor from any current parent first, so re-showing does not
        // duplicate actors.
        stage.addActor(leftLogo);
        // Align.bottom places the left logo by its bottom centre, while the right logo is placed
        // by its bottom-left corner.
        leftLogo.setPosition(leftSlide.x, leftSlide.y, Align.bottom);
        stage.addActor(rightLogo);
        rightLogo.setPosition(rightSlide.x, rightSlide.y);
        stage.addActor(playButton);
        stage.addActor(leaderboardButton);
        stage.addActor(settingsButton);
        stage.addActor(bestLabel);
        stage.addActor(bestScoreLabel);

        playButton.setSize(96, 96);
        playButton.setPosition(192, 352);

        // Set on each show because the game-over and tutorial screens install their own input
        // processor in show.
        Gdx.input.setInputProcessor(stage);
        Gdx.input.setCatchBackKey(true);

        AppContext.getInstance().onMainMenuShown();

        int bestScore = GameSettings.getInstance().getBestScore();

        bestScoreLabel.setText(bestScore + "");

        // The zero-length fadeOut snaps the stage to transparent so the fadeIn always starts from
        // invisible.
        this.stage.addAction(Actions.fadeOut(0.0f));

        this.stage.addAction(Actions.fadeIn(1.0f));

        // With a left width of 100: left goes to 170 and right to 270 over 1s with overshoot. Then
        // left moves 20 more to 190, which is centred, while right goes on to 480.
        Timeline
                .createSequence()
                .pushPause(firstShow ? 0.5f : 0)
                .beginParallel()
                .push(Tween
                        .to(leftLogo, 1, 1.0f).ease(TweenEquations.easeOutBack)
                        .target(240 - leftLogo.getWidth() / 2 - 20))
                .push(Tween
                        .to(rightLogo, 1, 1.0f).ease(TweenEquations.easeOutBack)
                        .target(240 + leftLogo.getWidth() / 2 - 20)).end()
                .beginParallel()
                .push(Tween.to(leftLogo, 1, 0.2f)
                        .ease(TweenEquations.easeOutBack).targetRelative(20.0f))
                .push(Tween
                        .to(rightLogo, 1, 0.5f).ease(TweenEquations.easeOutCubic)
                        .target(480.0f)).end().start(game.getTweenManager());

        // After a 1s delay the play button yoyos toward 108,108 and back, one second each way,
        // without end.
        Tween
                .to(playButton, 1, 1.f).target(108.0f, 108.0f).repeatYoyo(Tween.INFINITY, 0.f).delay(1.f)
                .start(game.getTweenManager());

        firstShow = false;

    }

}
