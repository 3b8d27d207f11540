/*
 * The tutorial's stage, which each frame shows the button that fits TutorialScreen's current part
 * and draws that part's sprite beneath the stage's actors.
 */
package com.norsaro.line.screen;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.utils.viewport.ScalingViewport;

/**
 * Tutorial stage: draws the current part's sprite under the buttons, and shows the next button on
 * part I and the play button on part II.
 */
class TutorialStage extends Stage {

    final TutorialScreen tutorial;

    TutorialStage(TutorialScreen tutorial) {
        super(new ScalingViewport(Scaling.stretch, 480, 800, new OrthographicCamera(
                480, 800)), tutorial.game.getBatch());
        this.tutorial = tutorial;
    }

    @Override
    public void act(float delta) {
        // Worked out again every frame, so a change of tutorialPart shows the right button without
        // extra calls.
        boolean firstPart = tutorial.tutorialPart == TutorialPart.kTutorialPartI;
        tutorial.nextButton.setVisible(firstPart);
        tutorial.playButton.setVisible(!firstPart);
        super.act(delta);
    }

    @Override
    public void draw() {
        // The atlas holds one sprite per part, in the parts' order.
        Sprite sprite = tutorial.sprites.get(tutorial.tutorialPart.ordinal());
        // Centred on x = 240, 40 above the buttons' top at 105.
        sprite.setPosition(240 - sprite.getWidth() * 0.5f, 145);

        // The viewport and projection are set here because the sprite is drawn outside the stage's
        // own draw.
        getViewport().apply();
        Batch batch = getBatch();
        batch.setProjectionMatrix(getCamera().combined);
        batch.begin();
        // Tinted with the root's alpha, so the sprite fades with the stage during the fade that
        // enter() starts.
        sprite.draw(batch, getRoot().getColor().a);
        batch.end();

        // Drawn after the sprite, so the buttons appear on top.
        super.draw();
    }
}
