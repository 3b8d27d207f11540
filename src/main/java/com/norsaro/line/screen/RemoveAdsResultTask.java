/*
 * Plays the remove-ads outcome on the remove-ads panel once a purchase result arrives. It fades
 * out the progress label, then either reveals the love icon or briefly shows a sad icon before
 * bringing the purchase button back.
 */
package com.norsaro.line.screen;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Timer;

class RemoveAdsResultTask extends Timer.Task
{
    final SettingsScreen screen;

    final boolean success;

    RemoveAdsResultTask(SettingsScreen screen, boolean success)
    {
        this.screen = screen;
        this.success = success;
    }

    @Override
    public void run()
    {
        if (success)
        {
            screen.removingLabel.addAction(Actions.sequence(Actions.fadeOut(1f),
                new ShowLoveIconAction(this),
                Actions.addAction(Actions.fadeIn(1f), screen.loveTable)));
        }
        else
        {
            // Actions.addAction only attaches a fade to another actor and completes at once. So
            // the one-second delay overlaps the love table's fade-in, and the love fade-out and
            // the forever fade-in then run together.
            screen.removingLabel.addAction(
                Actions.sequence(
                    Actions.fadeOut(1f),
                    new ShowSadIconAction(this),
                    Actions.addAction(Actions.fadeIn(1f), screen.loveTable),
                    Actions.delay(1f),
                    Actions.addAction(Actions.fadeOut(1f), screen.loveTable),
                    Actions.addAction(Actions.fadeIn(1f), screen.foreverTable)
                )
            );
        }
    }
}
