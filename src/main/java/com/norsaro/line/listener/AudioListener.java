/*
 * Callbacks from AppContext, which passes the MusicTrack constant's name as trackName.
 */
package com.norsaro.line.listener;

/**
 * Told when a music track starts or stops playing.
 */
public interface AudioListener {

    void onPlayStart(String trackName);

    void onPlayEnd(String trackName);
}
