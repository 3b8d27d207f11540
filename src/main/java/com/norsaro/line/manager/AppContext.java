/*
 * A single shared holder for the asset manager, the generated fonts, the playing music track and
 * the platform services. Screens call its methods instead of the services directly. Most calls
 * pass straight through, so setServices must come first or they fail with a NullPointerException.
 * The loading screen loads assets through the same asset manager that getSkin, playMusic and the
 * click sound later read from, so those work only once loading is done.
 */
package com.norsaro.line.manager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator.FreeTypeFontParameter;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.IntMap;
import com.norsaro.line.PlatformServices;
import com.norsaro.line.billing.PurchaseListener;
import com.norsaro.line.listener.AudioListener;

/**
 * One place for the shared assets, fonts and music, and the way to the phone's services.
 */
public class AppContext {

    public static final String SKIN = "skin/line.json";
    public static final String SKIN_ATLAS = "skin/line.atlas";
    public static final String CLICK_SOUND = "sounds/click.wav";

    private static final String FONT = "fonts/wqy-microhei.ttc";
    private static final String WEBSITE = "http://www.norsaro.com";

    private static final AppContext instance = new AppContext();

    private PlatformServices services;
    private AssetManager assetManager;
    private FreeTypeFontGenerator fontGenerator;
    private final IntMap<BitmapFont> fonts = new IntMap<BitmapFont>();
    private AudioListener audioListener;
    /**
     * The track now looping, or null; playMusic and stopMusic keep it in step with the Music
     * object.
     */
    private MusicTrack playing;
    private boolean restoring;

    public static AppContext getInstance() {
        return instance;
    }

    public void setServices(PlatformServices services) {
        this.services = services;
    }

    public AssetManager getAssetManager() {
        // Made on first request, so the loading screen and every later reader share one manager.
        if (assetManager == null) {
            assetManager = new AssetManager();
        }
        return assetManager;
    }

    /**
     * Only valid once the loading screen has finished.
     */
    public Skin getSkin() {
        return getAssetManager().get(SKIN, Skin.class);
    }

    /**
     * A font of the given pixel size; glyphs are made as text needs them, so Chinese and digits
     * both work.
     */
    public BitmapFont getFont(int size) {
        // Fonts are cached by pixel size: getFont(28) called twice gives the same BitmapFont, and
        // a new size makes one more font from the same generator.
        BitmapFont font = fonts.get(size);
        if (font == null) {
            if (fontGenerator == null) {
                // Kept in a field and disposed nowhere here; incremental fonts keep using their
                // generator to make new glyphs.
                fontGenerator = new FreeTypeFontGenerator(Gdx.files.internal(FONT));
            }
            FreeTypeFontParameter parameter = new FreeTypeFontParameter();
            parameter.size = size;
            parameter.incremental = true;
            font = fontGenerator.generateFont(parameter);
            fonts.put(size, font);
        }
        return font;
    }

    public void trackScreen(String name) {
        services.trackScreen(name);
    }

    public void trackEvent(String category, String action) {
        services.trackEvent(category, action);
    }

    public void submitScore(int best) {
        services.submitScore(best);
    }

    public void showLeaderboard() {
        services.showLeaderboard();
    }

    public void shareScore(int score) {
        services.shareScore(score);
    }

    public void onNewRecord() {
        services.showRecordPrompt();
    }

    /**
     * The menu shows an ad each time, unless the ads were bought away.
     */
    public void onMainMenuShown() {
        // Read on each call, so a purchase takes effect the next time the menu is shown.
        if (!GameSettings.getInstance().isAdsRemoved()) {
            services.showAd();
        }
    }

    public void openWebsite() {
        Gdx.net.openURI(WEBSITE);
    }

    public void setAudioListener(AudioListener audioListener) {
        // Only one listener is held; a later call replaces the earlier one, and null turns the
        // callbacks off.
        this.audioListener = audioListener;
    }

    public void setAudioActive(boolean active) {
        services.setAudioActive(active);
    }

    public void setRestoring(boolean restoring) {
        this.restoring = restoring;
    }

    public void buyRemoveAds(PurchaseListener listener) {
        services.buyRemoveAds(listener);
    }

    public void restorePurchases(PurchaseListener listener) {
        services.restorePurchases(listener);
    }

    /**
     * Loops the track, unless it is already playing.
     */
    public void playMusic(MusicTrack track) {
        // Asking for the track that is already playing keeps it running from where it is instead
        // of restarting it.
        if (playing == track) {
            return;
        }
        stopMusic();
        // The track's file must already be loaded, since AssetManager.get throws otherwise.
        Music music = getAssetManager().get(track.file, Music.class);
        music.setLooping(true);
        music.play();
        playing = track;
        if (audioListener != null) {
            audioListener.onPlayStart(track.name());
        }
    }

    public void stopMusic() {
        if (playing == null) {
            return;
        }
        getAssetManager().get(playing.file, Music.class).stop();
        // The listener is told before playing is cleared, so the track's name is still at hand.
        if (audioListener != null) {
            audioListener.onPlayEnd(playing.name());
        }
        playing = null;
    }
}
