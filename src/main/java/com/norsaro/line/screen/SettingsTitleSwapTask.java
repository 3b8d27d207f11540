/*
 * Tween callback that changes the settings title between its exit slide and its entry slide.
 */
package com.norsaro.line.screen;

import com.badlogic.gdx.scenes.scene2d.ui.Label;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

/**
 * Runs between the title's slide-out and slide-in: sets the new text and puts the title on the
 * side it enters from, the right edge when moving forward, past the left edge otherwise.
 */
class SettingsTitleSwapTask implements TweenCallback
{
    final PageListener pageListener;

    final String title;

    final boolean forward;

    SettingsTitleSwapTask(PageListener pageListener, String title, boolean forward)
    {
        this.pageListener = pageListener;
        this.title = title;
        this.forward = forward;
    }

    @Override
    public void onEvent(int type, BaseTween<?> source)
    {
        Label label = pageListener.settings.title;
        label.setText(title);
        // The world is 480 wide: moving forward, the label starts just past the right edge; moving
        // backward, its right side sits at 0, so a 200-wide title starts at x = -200.
        label.setX(forward ? 480 : -label.getPrefWidth());
    }
}
