/*
 * Main-menu stage where BACK plays button feedback and then ends the app; other keys go through
 * the normal Stage dispatch.
 */
package com.norsaro.line.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.Viewport;

class MainMenuBackKeyStage extends Stage {

    final MainMenuScreen menu;

    MainMenuBackKeyStage(MainMenuScreen menu, Viewport viewport) {
        super(viewport);
        this.menu = menu;
    }

    @Override
    public boolean keyDown (int keyCode) {

        boolean handled = false;

        if (keyCode == Input.Keys.BACK) {
        	
        	menu.onButtonPressed();

            Gdx.app.exit();
            // Gdx.app.exit only requests shutdown, while System.exit(0) stops the process at once,
            // so nothing after this call runs.
            System.exit(0);
            
        } else {
            handled = super.keyDown(keyCode);
        }

        return handled;
    }

}
