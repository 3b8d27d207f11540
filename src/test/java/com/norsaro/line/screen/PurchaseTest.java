/*
 * Buys and restores the ad removal from the settings screen, with StandInServices answering unpaid
 * unless a test calls setPaid(true). Purchase results appear through Timer-driven actions on the
 * labels, so the tests wait for those actions before rendering frames.
 */
package com.norsaro.line.screen;

import static com.norsaro.line.screen.GameHarness.awaitActions;
import static com.norsaro.line.screen.GameHarness.frames;
import static com.norsaro.line.screen.GameHarness.printed;
import static com.norsaro.line.screen.GameHarness.swipe;
import static com.norsaro.line.screen.GameHarness.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

import com.badlogic.gdx.Input.Keys;
import com.norsaro.line.manager.AppContext;
import com.norsaro.line.manager.GameSettings;

public class PurchaseTest {

    private SettingsScreen settings;

    @Before
    public void start() {
        GameHarness.start();
        settings = GameHarness.openSettings();
        // One swipe from 400 to 100 snaps the pager to page 2, which holds the ad-removal
        // controls.
        swipe(settings, 400, 100);
    }

    private void removeAds() throws InterruptedException {
        tap(settings.foreverTable.getChildren().get(0));
        awaitActions(settings.removingLabel);
    }

    @Test
    public void unpaidRemovalShowsTheSadIconThenTheButtonAgain() throws InterruptedException {
        // Two presses show that after an unpaid answer the button comes back and busy is cleared,
        // so a purchase can start again.
        for (int press = 1; press <= 2; press++) {
            removeAds();
            frames(1.5f);
            assertEquals(AppContext.getInstance().getSkin().getDrawable("line-sad-icon"),
                    settings.loveIcon.getDrawable());
            // 3 s after the sad icon appears, foreverTable is back at full alpha and loveTable has
            // faded out.
            frames(3);
            assertEquals(1, settings.foreverTable.getColor().a, 0.01f);
            assertEquals(0, settings.loveTable.getColor().a, 0.01f);
            assertFalse(settings.busy.get());
        }
        assertEquals(2, printed().split("billing: remove ads unpaid").length - 1);
        assertFalse(GameSettings.getInstance().isAdsRemoved());
    }

    @Test
    public void paidRemovalShowsLoveAndEndsTheAds() throws InterruptedException {
        GameHarness.services.setPaid(true);
        removeAds();
        frames(2.5f);
        assertEquals(AppContext.getInstance().getSkin().getDrawable("line-love-icon"),
                settings.loveIcon.getDrawable());
        assertFalse(settings.foreverTable.isVisible());
        assertEquals(1, settings.loveTable.getColor().a, 0.01f);
        assertTrue(GameSettings.getInstance().isAdsRemoved());

        // The output is cleared after the BACK key, so only the 1.5 s of menu frames is checked;
        // with ads removed, those frames print no ad line.
        settings.stage.keyDown(Keys.BACK);
        GameHarness.printed.reset();
        frames(1.5f);
        assertFalse(printed().contains("ads:"));

        // A fresh settings screen must read the stored removal and open with the buy controls
        // hidden.
        SettingsScreen reopened = GameHarness.openSettings();
        frames(0.1f);
        assertFalse(reopened.foreverTable.isVisible());
        assertEquals(1, reopened.loveTable.getColor().a, 0.01f);
    }

    @Test
    public void restoreFailsUnpaidAndIsDoneForAPurchase() throws InterruptedException {
        SettingsScreen ios = new SettingsScreen(GameHarness.game);
        // The screen is shown under onIos, so the restore button and label are added.
        GameHarness.onIos(() -> GameHarness.game.setScreen(ios));
        frames(0.1f);
        swipe(ios, 400, 100);

        tap(ios.restoreButton);
        // The label is already set when the tap returns, since restorePurchases answers within the
        // call.
        assertEquals("Failed", ios.restoringLabel.getText().toString());
        awaitActions(ios.restoringLabel);
        frames(1.5f);
        assertFalse(ios.restoringLabel.isVisible());
        assertTrue(ios.restoreButton.isVisible());
        assertFalse(ios.busy.get());

        GameHarness.services.setPaid(true);
        tap(ios.restoreButton);
        assertEquals("Done", ios.restoringLabel.getText().toString());
        assertTrue(GameSettings.getInstance().isAdsRemoved());
    }
}
