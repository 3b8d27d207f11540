/*
 * Checks what a player meets first: the loading screen's final count, then the main menu's best
 * score, music, animations, ad request, leaderboard and click sound, and BACK ending the program.
 * The game is built only once, so the loading screen read here is the one left from the first
 * start.
 */
package com.norsaro.line.screen;

import static com.norsaro.line.screen.GameHarness.actor;
import static com.norsaro.line.screen.GameHarness.frames;
import static com.norsaro.line.screen.GameHarness.printed;
import static com.norsaro.line.screen.GameHarness.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;

import java.security.Permission;

import org.junit.Before;
import org.junit.Test;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.g2d.BitmapFont.Glyph;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.norsaro.line.manager.GameSettings;

public class StartAndMenuTest {

    private MainMenuScreen menu;

    @Before
    public void start() {
        GameHarness.start();
        menu = (MainMenuScreen) GameHarness.game.getScreen();
    }

    @Test
    public void loadingScreenCountsToHundredThenMainMenuShowsBest() {
        StringBuilder shown = new StringBuilder();
        // The glyph ids of the layout's first run are character codes, so together they spell the
        // text that was last laid out.
        for (Glyph glyph : GameHarness.loadingScreen.layout.runs.first().glyphs) {
            shown.append((char) glyph.id);
        }
        assertEquals("100", shown.toString());
        assertEquals("0", ((Label) actor(menu, 6)).getText().toString());
    }

    @Test
    public void mainMenuPlaysMusicSlidesLogoPulsesPlayAndAsksForAnAd() {
        verify(GameHarness.music).play();
        // start clears the output before showing the menu, so these lines come from the menu's
        // show.
        assertTrue(printed().contains("audio session: active false"));
        assertTrue(printed().contains("ads: interstitial requested"));
        frames(2.5f);
        // The left half ends centred, the right half slid on past the right edge.
        assertEquals(240 - actor(menu, 0).getWidth() / 2, actor(menu, 0).getX(), 0.5f);
        assertEquals(480, actor(menu, 1).getX(), 0.5f);
        // After 2.5 s the Play button, actor 2, is wider than 96, so its pulse has grown it.
        assertTrue(actor(menu, 2).getWidth() > 96);

        GameSettings.getInstance().setAdsRemoved(true);
        GameHarness.printed.reset();
        menu.show();
        assertFalse(printed().contains("ads:"));
    }

    @Test
    public void leaderboardButtonShowsTheBestScoreHeld() {
        // saveScore must reach submitScore, since showLeaderboard prints the best it was last
        // handed.
        GameSettings.getInstance().saveScore(12, true);
        tap(actor(menu, 3));
        assertTrue(printed().contains("leaderboard: best 12"));
    }

    @Test
    public void clickSoundOnlyWhenSoundIsOn() {
        tap(actor(menu, 3));
        verify(GameHarness.click).play();
        GameSettings.getInstance().setSoundEnabled(false);
        tap(actor(menu, 3));
        // Still only once: with sound off, the second tap plays no click.
        verify(GameHarness.click, times(1)).play();
    }

    @Test
    public void backKeyEndsTheProgram() {
        Application app = Gdx.app;
        // The mock lets verify see exit() without closing the headless app.
        Gdx.app = mock(Application.class);
        // Turns System.exit into a SecurityException that carries the status, so the test outlives
        // the exit; every other permission passes.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            menu.stage.keyDown(Keys.BACK);
            fail("the program went on");
        } catch (SecurityException exit) {
            assertEquals("exit 0", exit.getMessage());
            verify(Gdx.app).exit();
        } finally {
            // Both are restored whatever happens, so later tests exit and run as before.
            System.setSecurityManager(null);
            Gdx.app = app;
        }
    }
}
