/*
 * Click handler for the tutorial's Next button; it only sets the tutorial screen's package-private
 * tutorialPart to the second part.
 */
package com.norsaro.line.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class TutorialNextListener extends ClickListener {

	final TutorialScreen tutorial;
	
	TutorialNextListener(TutorialScreen tutorial) {
		this.tutorial = tutorial;
	}

	@Override
	public void clicked (InputEvent event, float x, float y) {
		tutorial.tutorialPart = TutorialPart.kTutorialPartII;
	}
}
