/*
 * Starts the ad-removal purchase from the settings screen and switches its view to the waiting
 * state.
 */
package com.norsaro.line.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.norsaro.line.manager.AppContext;

/**
 * Shows "Removing..." in place of the button and asks the billing host to buy the ad removal. The
 * answer comes back through the game's purchase inputs to showRemoveAdsResult.
 */
class RemoveAdsListener extends ClickListener
{
    final SettingsScreen settings;

    RemoveAdsListener(SettingsScreen settings)
    {
        this.settings = settings;
    }

    @Override
    public void clicked(InputEvent event, float x, float y)
    {
        settings.onButtonPressed();
        // Blocks the back button until the answer arrives.
        settings.busy.set(true);
        // RemoveAdsResultTask fades the label out and, on failure, the button back in.
        settings.foreverTable.getColor().a = 0f;
        settings.removingLabel.getColor().a = 1f;
        // The game's purchase inputs receive the answer, not the screen, so GameSettings is
        // updated before the screen hears of it.
        AppContext.getInstance().buyRemoveAds(settings.game.getInputs());
    }
}
