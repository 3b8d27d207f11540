/*
 * Lets the tween engine read and write actors: an ImageButton tweens its width and height
 * together, and any other actor tweens only its x. The tween type is never looked at, so every
 * tween on an actor follows this split.
 */
package com.norsaro.line;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;

import aurelienribon.tweenengine.TweenAccessor;

/**
 * Tween type 1, the only one the screens use: an ImageButton's width and height, or any other
 * actor's x.
 */
public class ActorAccessor implements TweenAccessor<Actor> {

    @Override
    public int getValues(Actor target, int tweenType, float[] returnValues) {
        // getValues and setValues must test the same way, since the count returned here is how
        // many slots setValues receives.
        if (target instanceof ImageButton) {
            returnValues[0] = target.getWidth();
            returnValues[1] = target.getHeight();
            return 2;
        }
        returnValues[0] = target.getX();
        return 1;
    }

    @Override
    public void setValues(Actor target, int tweenType, float[] newValues) {
        if (target instanceof ImageButton) {
            target.setSize(newValues[0], newValues[1]);
        } else {
            target.setX(newValues[0]);
        }
    }
}
