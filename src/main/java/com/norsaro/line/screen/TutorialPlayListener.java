/*
 * Click handler for the tutorial's Play button: it gets the gameplay screen from ScreenFactory and
 * passes it to the tutorial screen's enter. It plays no button feedback and records no event.
 */
package com.norsaro.line.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.norsaro.line.manager.ScreenFactory;

class TutorialPlayListener extends ClickListener {

	final TutorialScreen tutorial;
	
	TutorialPlayListener(TutorialScreen tutorial) {
		this.tutorial = tutorial;
	}

	@Override
	public void clicked (InputEvent event, float x, float y) {
		tutorial.enter(ScreenFactory.getInstance().getGameplayScreen(tutorial.game));
	}
}
