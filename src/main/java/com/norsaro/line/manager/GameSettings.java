/*
 * Reads and writes the player's settings and best score in one libGDX Preferences store, created
 * lazily on first use. Every write is flushed at once, so a value survives even if the app closes
 * right after. Missing keys fall back to defaults: best score 0, tutorial pending, music, sound,
 * vibration and the record prompt on, and ads not removed.
 */
package com.norsaro.line.manager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

/**
 * The player's stored settings and best score, kept in libGDX Preferences.
 */
public class GameSettings {

    private static GameSettings instance;

    private final Preferences preferences;

    private GameSettings() {
        // Needs Gdx.app, so getInstance() must first be called after the application has started.
        preferences = Gdx.app.getPreferences("com.norsaro.line");
    }

    public static GameSettings getInstance() {
        if (instance == null) {
            instance = new GameSettings();
        }
        return instance;
    }

    public int getBestScore() {
        return preferences.getInteger("bestScore", 0);
    }

    /**
     * Keeps the score if it beats the stored best; with submit, the best goes to the leaderboard.
     */
    public void saveScore(int score, boolean submit) {
        // Only a strictly higher score is written; a tie keeps the stored one.
        if (score > getBestScore()) {
            preferences.putInteger("bestScore", score);
            preferences.flush();
        }
        if (submit) {
            // The stored best goes out, not this score: with a best of 10 and a score of 7, 10 is
            // submitted.
            AppContext.getInstance().submitScore(getBestScore());
        }
    }

    public boolean isTutorialPending() {
        return preferences.getBoolean("tutorialPending", true);
    }

    public void markTutorialShown() {
        putBoolean("tutorialPending", false);
    }

    public void resetTutorial() {
        putBoolean("tutorialPending", true);
    }

    public boolean isMusicEnabled() {
        return preferences.getBoolean("music", true);
    }

    public void setMusicEnabled(boolean enabled) {
        putBoolean("music", enabled);
    }

    public boolean isSoundEnabled() {
        return preferences.getBoolean("sound", true);
    }

    public void setSoundEnabled(boolean enabled) {
        putBoolean("sound", enabled);
    }

    public boolean isVibrationEnabled() {
        return preferences.getBoolean("vibration", true);
    }

    public void setVibrationEnabled(boolean enabled) {
        putBoolean("vibration", enabled);
    }

    public boolean isAdsRemoved() {
        return preferences.getBoolean("adsRemoved", false);
    }

    public void setAdsRemoved(boolean removed) {
        putBoolean("adsRemoved", removed);
    }

    public boolean isRecordPromptEnabled() {
        return preferences.getBoolean("recordPrompt", true);
    }

    private void putBoolean(String key, boolean value) {
        preferences.putBoolean(key, value);
        preferences.flush();
    }
}
