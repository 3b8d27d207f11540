package com.norsaro.line.screen;

import com.norsaro.line.listener.AudioListener;
import com.norsaro.line.manager.AppContext;

/**
 * Called when a track starts or ends; both cases pass false to setAudioActive.
 */
class MainMenuAudioListener implements AudioListener {

    final MainMenuScreen menu;

    MainMenuAudioListener(MainMenuScreen menu) {
        this.menu = menu;
    }

    @Override
    public void onPlayStart (String trackName) {
        // Ignores trackName.
        AppContext.getInstance().setAudioActive(false);
    }

    @Override
    public void onPlayEnd (String trackName) {
        AppContext.getInstance().setAudioActive(false);
    }
}
