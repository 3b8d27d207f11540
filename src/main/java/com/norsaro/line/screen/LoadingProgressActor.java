/*
 * Actor that draws the asset manager's loading progress as a whole percentage centred at x 240, y
 * 400, measuring the text with the owning LoadingScreen's GlyphLayout.
 */
package com.norsaro.line.screen;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.norsaro.line.manager.AppContext;

class LoadingProgressActor extends Actor {

    final LoadingScreen owner;

    private final BitmapFont font = AppContext.getInstance().getFont(48);

    public LoadingProgressActor(LoadingScreen owner) {
        this.owner = owner;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {

        // Alpha follows parentAlpha, so stage fades also fade the number.
        font.setColor(1.0f, 1.0f, 1.0f, parentAlpha);

        float value = AppContext.getInstance().getAssetManager().getProgress();
        // getProgress runs from 0 to 1 and the int cast truncates, so 0.456 shows as 45.
        String progress = ((int)(value * 100)) + "";
        owner.layout.setText(font, progress);
        font.draw(batch, owner.layout, 240 - owner.layout.width
                * 0.5f, 400);
    }
}
