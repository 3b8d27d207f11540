/*
 * Queues the skin, the game music and the click sound on the shared asset manager at construction,
 * then advances loading one step per frame in render. When update() reports everything loaded, it
 * fades to the main menu. The menu is built only at that moment, so its constructor can use the
 * skin.
 */
package com.norsaro.line.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.SkinLoader;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.utils.viewport.ScalingViewport;
import com.norsaro.line.LineGame;
import com.norsaro.line.manager.AppContext;
import com.norsaro.line.manager.MusicTrack;
import com.norsaro.line.manager.ScreenFactory;

/**
 * First screen: queues the skin, music and sounds, shows the progress as a number, then enters
 * the main menu.
 */
public class LoadingScreen extends BaseScreen {

    /**
     * Reused by LoadingProgressActor for every frame's text.
     */
    final GlyphLayout layout = new GlyphLayout();

    /**
     * update() keeps returning true once loading is done, so this flag stops enter from being
     * queued on every frame.
     */
    private boolean loaded;

    public LoadingScreen(LineGame game) {
        super(game);

        this.stage = new Stage(new ScalingViewport(Scaling.stretch, 480, 800,
                new OrthographicCamera(480, 800)), game.getBatch());
        stage.addActor(new LoadingProgressActor(this));

        // The skin's styles name these fonts.
        ObjectMap<String, Object> fonts = new ObjectMap<String, Object>();
        // The fonts are generated before the skin is queued because the SkinParameter carries
        // them; sizes 28, 40 and 56 map to default, h2 and h1.
        fonts.put("font-default", AppContext.getInstance().getFont(28));
        fonts.put("font-h2", AppContext.getInstance().getFont(40));
        fonts.put("font-h1", AppContext.getInstance().getFont(56));

        AssetManager assets = AppContext.getInstance().getAssetManager();
        assets.load(AppContext.SKIN, Skin.class, new SkinLoader.SkinParameter(
                AppContext.SKIN_ATLAS, fonts));
        assets.load(MusicTrack.MusicGame.file, Music.class);
        assets.load(AppContext.CLICK_SOUND, Sound.class);
    }

    @Override
    public void render(float delta) {
        super.render(delta);

        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        // The menu is built only once everything it uses is loaded.
        if (!loaded && game.getUpdater().update()) {
            loaded = true;
            enter(ScreenFactory.getInstance().getMainMenuScreen(game));
        }

        // The stage still acts after loading, so the exit fade runs.
        stage.act(delta);
        stage.draw();
    }
}
