/*
 * Touch handler on the round's stage, which writes straight into GameplayScreen's score, idle time
 * and label.
 */
package com.norsaro.line.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

/**
 * Any tap on the round's stage scores a point and starts the idle time again.
 */
class GameplayTapListener extends InputListener {

    final GameplayScreen gameplay;

    GameplayTapListener(GameplayScreen gameplay) {
        this.gameplay = gameplay;
    }

    @Override
    public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {
        gameplay.score++;
        gameplay.idleTime = 0;
        gameplay.scoreLabel.setText(gameplay.score + "");
        // Returning true claims the touch; every touchDown counts, so two fingers landing give two
        // points.
        return true;
    }
}
