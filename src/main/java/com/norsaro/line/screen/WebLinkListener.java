/*
 * Click listener for the About page's web button. Each click calls AppContext.openWebsite and does
 * nothing else.
 */
package com.norsaro.line.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.norsaro.line.manager.AppContext;

class WebLinkListener extends ClickListener
{
    final SettingsScreen settings;

    WebLinkListener(SettingsScreen settings)
    {
        this.settings = settings;
    }

    @Override
    public void clicked(InputEvent event, float x, float y)
    {
        AppContext.getInstance().openWebsite();
    }
}
