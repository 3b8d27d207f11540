/*
 * Each constant's file is the asset path that LoadingScreen loads and AppContext plays.
 */
package com.norsaro.line.manager;

/**
 * Music tracks and the files they play.
 */
public enum MusicTrack {
    MusicGame("music/game.wav");

    public final String file;

    MusicTrack(String file) {
        this.file = file;
    }
}
