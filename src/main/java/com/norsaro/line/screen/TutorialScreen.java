/*
 * Tutorial screen that owns a sprite atlas loaded from an internal file and shows Next and Play
 * buttons on a black background. show resets tutorialPart to the first step, fades the stage in
 * and puts both buttons in the same place with Play hidden. TutorialNextListener advances
 * tutorialPart, and TutorialPlayListener leaves for gameplay through enter. The atlas is created
 * with the screen and disposed with it.
 */
package com.norsaro.line.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.utils.Array;
import com.norsaro.line.LineGame;
import com.norsaro.line.manager.AppContext;

public class TutorialScreen extends BaseScreen {

	TutorialPart tutorialPart;
	
	final GlyphLayout layout;
	Array<Sprite> sprites;
	final TextureAtlas atlas;
	
	final ImageButton nextButton;
	final ImageButton playButton;

    public TutorialScreen(LineGame game) {
        super(game);
        this.stage = new TutorialStage(this);
        // A zero-length fade hides the stage until show's fadeIn.
        this.stage.addAction(Actions.fadeOut(0.0f));
        
        layout = new GlyphLayout();
        // Owned by this screen and released in dispose; the sprites use its textures, so they must
        // not be drawn after dispose.
        atlas = new TextureAtlas(Gdx.files.internal("sprites/tutorial_sprite.txt"));
        sprites = atlas.createSprites();
        
        nextButton = new ImageButton(AppContext.getInstance().getSkin().getDrawable("line-btn-next"), AppContext.getInstance().getSkin().getDrawable("line-btn-next_pressed"));
        nextButton.addListener(new TutorialNextListener(this));
        
        playButton = new ImageButton(AppContext.getInstance().getSkin().getDrawable("line-btn-play"), AppContext.getInstance().getSkin().getDrawable("line-btn-play_pressed"));
        playButton.addListener(new TutorialPlayListener(this));
    }

    @Override
    public void dispose() {
        super.dispose();
        atlas.dispose();
    }

    @Override
    public void hide() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void render(float delta) {
        // Only the stage is stepped here; this screen does not update the game's tween manager.
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        stage.act(delta);
        stage.draw();
    }

    @Override
    public void resize(int width, int height) {

    }

    @Override
    public void resume() {

    }

    @Override
    public void show() {
        Gdx.input.setInputProcessor(stage);

        tutorialPart = TutorialPart.kTutorialPartI;

        this.stage.addAction(Actions.fadeIn(1.0f));

        stage.addActor(nextButton);
        stage.addActor(playButton);

        // Both buttons are 262x65 and centred on x 240 (x 109) at y 40, one on top of the other,
        // so only one should be visible at a time.
        nextButton.setSize(262, 65);
        nextButton.setPosition(240 - nextButton.getWidth() * 0.5f, 40);
        
        playButton.setSize(262, 65);
        playButton.setPosition(240 - playButton.getWidth() * 0.5f, 40);
        playButton.setVisible(false);
        
    }

}
