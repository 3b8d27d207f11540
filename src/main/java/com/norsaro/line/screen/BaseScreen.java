/*
 * Common base for the game's screens: a subclass builds the stage in its constructor, and this
 * class resizes, disposes and fades it. show() starts the screen's track when music is on, and
 * hide() ends all tweens on the shared manager. enter() fades the stage out before switching
 * screens. The fade is a stage action, so it runs only while the subclass's render calls
 * stage.act.
 */
package com.norsaro.line.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.norsaro.line.LineGame;
import com.norsaro.line.manager.AppContext;
import com.norsaro.line.manager.GameSettings;
import com.norsaro.line.manager.MusicTrack;

/**
 * Base of every screen: its stage, its music track, the click sound and the fade-out exit to the
 * next screen.
 */
public abstract class BaseScreen implements Screen {

    protected final LineGame game;

    protected Stage stage;

    /**
     * Played by show() when music is on; null for a screen that keeps whatever is playing.
     */
    final MusicTrack music;

    public BaseScreen(LineGame game) {
        this(game, null);
    }

    public BaseScreen(LineGame game, MusicTrack music) {
        this.game = game;
        this.music = music;
    }

    /**
     * Empty; each subclass clears the screen and acts and draws its own stage.
     */
    @Override
    public void render(float delta) {

    }

    @Override
    public void show() {
        if (music != null && GameSettings.getInstance().isMusicEnabled()) {
            AppContext.getInstance().playMusic(music);
        }
    }

    @Override
    public void hide() {
        // Ends the looping tweens, so a screen shown again does not stack a second set.
        game.getTweenManager().killAll();
    }

    @Override
    public void resize(int width, int height) {
        // The true argument centres the camera on the world after each resize.
        stage.getViewport().update(width, height, true);
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void dispose() {
        stage.dispose();
    }

    /**
     * Fades the stage out over getTransitionDuration() seconds, then switches to the next screen.
     */
    protected void enter(Screen next) {
        stage.addAction(Actions.sequence(Actions.fadeOut(getTransitionDuration()),
                new ScreenSwitchAction(this, next)));
    }

    /**
     * Stops input, so nothing is pressed during the exit.
     */
    void prepareExit() {
        // With a null processor, no touch or key reaches any stage until the next screen sets its
        // own.
        Gdx.input.setInputProcessor(null);
    }

    void onButtonPressed() {
        if (GameSettings.getInstance().isSoundEnabled()) {
            AppContext.getInstance().getAssetManager().get(AppContext.CLICK_SOUND, Sound.class)
                    .play();
        }
    }

    protected float getTransitionDuration() {
        return 0.5f;
    }
}
