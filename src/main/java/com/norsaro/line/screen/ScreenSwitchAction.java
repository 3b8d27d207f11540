/*
 * Stage action that switches the game to the given screen the first time it acts. It returns true
 * so the stage drops it after that one call, and it reaches the game through the owning
 * BaseScreen.
 */
package com.norsaro.line.screen;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.scenes.scene2d.Action;

class ScreenSwitchAction extends Action {

    final BaseScreen owner;
    final Screen nextScreen;

    ScreenSwitchAction(BaseScreen parent, Screen next) {
        this.owner = parent;
        this.nextScreen = next;
    }

    @Override
    public boolean act(float delta) {
        owner.game.setScreen(nextScreen);
        return true;
    }
}
