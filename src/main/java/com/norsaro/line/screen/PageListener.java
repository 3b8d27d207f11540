package com.norsaro.line.screen;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.norsaro.line.ui.PageSelectionListener;

/**
 * Keeps the title text and the active dot in step with the pager's selected page.
 */
class PageListener implements PageSelectionListener
{
    final SettingsScreen settings;

    PageListener(SettingsScreen settings)
    {
        this.settings = settings;
    }

    @Override
    public void onPageSelected(int page)
    {
        String title = "";
        switch (page)
        {
            case 1:
                title = "设置";
                break;

            case 2:
                title = "移除广告";
                break;

            case 3:
                title = "关于";
                break;

            default:
                break;
        }

        // When moving forward, the old title leaves to the left at x = -currentWidth. Otherwise it
        // leaves past the right edge at x = 480.
        boolean forward = page > settings.currentPage;

        BitmapFont font = settings.title.getStyle().font;

        // Both widths use the title's own font: the old width for sliding off, the new one for
        // centering at 240 - width/2.
        settings.layout.setText(font, settings.title.getText());
        float currentWidth = settings.layout.width;
        settings.layout.setText(font, title);
        float width = settings.layout.width;

        // Selecting the page that is already current starts no animation.
        if (settings.currentPage != page)
        {
            // slide the old title out, swap its text, then slide the new one into the center
            a.a.d.o().a((a.a.i) a.a.i.a(settings.title, 1, 0.5f)
                    .a(a.a.o.u)
                    .d(forward ? -currentWidth : 480)
                    .a(settings.game.getTransitions()))
                .a(a.a.i.b(new SettingsTitleSwapTask(this, title, forward)))
                .a(a.a.i.a(settings.title, 1, 0.5f)
                    .a(a.a.o.u)
                    .d(240 - width * 0.5f))
                .a(settings.game.getTransitions());

            // move the active indicator onto the selected page's dot
            a.a.i.a(settings.activeIndicator, 1, 0.1f)
                .a(a.a.o.a_4)
                .d(settings.indicators[page - 1].getX())
                .a(settings.game.getTransitions());
        }
        // Updated only after the animations are queued, so forward is computed against the
        // previous page.
        settings.currentPage = page;
    }
}
