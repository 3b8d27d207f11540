/*
 * Drives the settings screen: three snapping pages with a moving title and dot, the music, sound
 * and vibration boxes, the tutorial reset, the web button, and leaving by BACK or the iOS back
 * button. Widgets are reached by page and child index, so the tests follow the order in which the
 * screen adds them.
 */
package com.norsaro.line.screen;

import static com.norsaro.line.screen.GameHarness.frames;
import static com.norsaro.line.screen.GameHarness.page;
import static com.norsaro.line.screen.GameHarness.swipe;
import static com.norsaro.line.screen.GameHarness.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;

import org.junit.Before;
import org.junit.Test;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.norsaro.line.manager.GameSettings;

public class SettingsTest {

    private SettingsScreen settings;

    @Before
    public void start() {
        GameHarness.start();
        settings = GameHarness.openSettings();
    }

    @Test
    public void swipeSnapsToEachPageAndMovesTitleAndDot() {
        swipe(settings, 400, 100);
        assertEquals(2, settings.currentPage);
        assertEquals("移除广告", settings.title.getText().toString());
        // The title is centred on the 480-wide screen, so its x is 240 minus half its preferred
        // width, within a pixel.
        assertEquals(240 - settings.title.getPrefWidth() / 2, settings.title.getX(), 1);
        assertEquals(233, settings.activeIndicator.getX(), 0.01f);

        swipe(settings, 400, 100);
        assertEquals("关于", settings.title.getText().toString());
        swipe(settings, 100, 400);
        swipe(settings, 100, 400);
        assertEquals(1, settings.currentPage);
        assertEquals("设置", settings.title.getText().toString());
        assertEquals(240 - settings.title.getPrefWidth() / 2, settings.title.getX(), 1);
        assertEquals(205, settings.activeIndicator.getX(), 0.01f);

        // The old title takes its whole half second to slide out.
        new PageListener(settings).onPageSelected(2);
        // Six frames after the direct PageListener call, with no swipe, the sliding title must
        // still be to the right of -30.
        frames(0.1f);
        assertTrue(settings.title.getX() > -30);
    }

    @Test
    public void togglesStoreTheirSettingsAndTakeEffect() {
        Group panel = page(settings, 1);
        // Children 1, 3 and 5 of page 1 act as the music, sound and vibration boxes, as the stored
        // settings show.
        tap(panel.getChildren().get(1));
        assertFalse(GameSettings.getInstance().isMusicEnabled());
        verify(GameHarness.music).stop();
        tap(panel.getChildren().get(1));
        // The first play came from the main menu, so switching music back on makes the second.
        verify(GameHarness.music, times(2)).play();

        tap(panel.getChildren().get(3));
        tap(panel.getChildren().get(5));
        assertFalse(GameSettings.getInstance().isSoundEnabled());
        assertFalse(GameSettings.getInstance().isVibrationEnabled());
        verify(GameHarness.click, times(2)).play();

        // A new SettingsScreen reads the boxes back from GameSettings: music is on again, and
        // sound and vibration are off.
        SettingsScreen reopened = new SettingsScreen(GameHarness.game);
        GameHarness.game.setScreen(reopened);
        panel = page(reopened, 1);
        assertTrue(((CheckBox) panel.getChildren().get(1)).isChecked());
        assertFalse(((CheckBox) panel.getChildren().get(3)).isChecked());
        assertFalse(((CheckBox) panel.getChildren().get(5)).isChecked());
    }

    @Test
    public void resetTutorialShowsFinishAndTheNextPlayShowsTheTutorial() {
        GameSettings.getInstance().markTutorialShown();
        // Child 6 of page 1 holds the reset button as its child 1 and, as child 0, the actor that
        // fades in once the button is tapped.
        Group stack = (Group) page(settings, 1).getChildren().get(6);
        tap(stack.getChildren().get(1));
        frames(1);
        assertTrue(GameSettings.getInstance().isTutorialPending());
        assertFalse(stack.getChildren().get(1).isVisible());
        assertEquals(1, stack.getChildren().get(0).getColor().a, 0.01f);

        settings.stage.keyDown(Keys.BACK);
        frames(1);
        // Back on the menu, actor 2 now opens the tutorial, since the reset made it pending again.
        tap(GameHarness.actor((BaseScreen) GameHarness.game.getScreen(), 2));
        frames(1.5f);
        assertTrue(GameHarness.game.getScreen() instanceof TutorialScreen);
    }

    @Test
    public void webButtonOpensTheWebsite() {
        swipe(settings, 400, 100);
        swipe(settings, 400, 100);
        // Two swipes reach page 3, whose child 1 is the web button.
        tap(page(settings, 3).getChildren().get(1));
        verify(Gdx.net).openURI("http://www.norsaro.com");
    }

    @Test
    public void backKeyAndIosBackButtonReturnToMenuUnlessBusy() {
        // With busy set, BACK leaves the screen where it is; once busy is cleared, the same key
        // goes to the menu.
        settings.busy.set(true);
        settings.stage.keyDown(Keys.BACK);
        frames(1);
        assertEquals(settings, GameHarness.game.getScreen());
        settings.busy.set(false);
        settings.stage.keyDown(Keys.BACK);
        frames(1);
        assertTrue(GameHarness.game.getScreen() instanceof MainMenuScreen);

        SettingsScreen ios = new SettingsScreen(GameHarness.game);
        GameHarness.onIos(() -> GameHarness.game.setScreen(ios));
        ios.busy.set(true);
        // Actor 6 of the screen shown under onIos is its back button, which obeys busy in the same
        // way.
        tap(GameHarness.actor(ios, 6));
        frames(1);
        assertEquals(ios, GameHarness.game.getScreen());
        ios.busy.set(false);
        tap(GameHarness.actor(ios, 6));
        frames(1);
        assertTrue(GameHarness.game.getScreen() instanceof MainMenuScreen);
    }
}
