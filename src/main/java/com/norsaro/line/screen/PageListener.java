/*
 * Reacts to the pager settling on a page by animating the screen title and the page dots. It
 * measures the old and new title widths with the screen's shared GlyphLayout. It then runs a tween
 * timeline on the game's tween manager that pushes the old title off one side, swaps its text
 * halfway, and brings the new title back in. SettingsScreen.currentPage is read to pick the
 * direction and is updated at the end.
 */
package com.norsaro.line.screen;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.norsaro.line.ui.PageSelectionListener;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenEquations;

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
        // Pages outside 1 to 3 keep an empty title. Pages 1, 2 and 3 follow the order in which
        // SettingsScreen.show adds its panels.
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

        // Moving to a higher page sends the old title to target -currentWidth. Moving to a lower
        // page sends it to 480.
        boolean forward = page > settings.currentPage;

        BitmapFont font = settings.title.getStyle().font;

        // The shared layout is measured twice in a row, so the old width has to be copied out
        // before the layout is reused for the new title.
        settings.layout.setText(font, settings.title.getText());
        float currentWidth = settings.layout.width;
        settings.layout.setText(font, title);
        float width = settings.layout.width;

        // Reselecting the current page skips both animations but still records the page.
        if (settings.currentPage != page)
        {
            // slide the old title out, swap its text, then slide the new one into the center
            Timeline.createSequence().push(Tween.to(settings.title, 1, 0.5f)
                    .ease(TweenEquations.easeOutExpo)
                    .target(forward ? -currentWidth : 480))
                .push(Tween.call(new SettingsTitleSwapTask(this, title, forward)))
                .push(Tween.to(settings.title, 1, 0.5f)
                    .ease(TweenEquations.easeOutExpo)
                    .target(240 - width * 0.5f))
                .start(settings.game.getTweenManager());

            // move the active indicator onto the selected page's dot
            Tween.to(settings.activeIndicator, 1, 0.1f)
                .ease(TweenEquations.easeNone)
                .target(settings.indicators[page - 1].getX())
                .start(settings.game.getTweenManager());
        }
        settings.currentPage = page;
    }
}
