/*
 * Plays the main loop from the menu: the tutorial on a first play, rounds scored by touches and
 * ended by idle time, and the game-over screen's title, best score and buttons. GameHarness.start
 * gives each test fresh preferences, so the best score and the tutorial flag begin as they would
 * for a new player.
 */
package com.norsaro.line.screen;

import static com.norsaro.line.screen.GameHarness.actor;
import static com.norsaro.line.screen.GameHarness.frames;
import static com.norsaro.line.screen.GameHarness.printed;
import static com.norsaro.line.screen.GameHarness.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.norsaro.line.manager.GameSettings;
import com.norsaro.line.manager.ScreenFactory;

public class PlayFlowTest {

    private MainMenuScreen menu;

    @Before
    public void start() {
        GameHarness.start();
        menu = (MainMenuScreen) GameHarness.game.getScreen();
    }

    private GameplayScreen play() {
        // Marking the tutorial as seen first makes the tap on actor 2 lead straight to a round.
        GameSettings.getInstance().markTutorialShown();
        tap(actor(menu, 2));
        frames(1);
        return (GameplayScreen) GameHarness.game.getScreen();
    }

    private String text(BaseScreen screen, int index) {
        return ((Label) actor(screen, index)).getText().toString();
    }

    @Test
    public void firstPlayShowsTutorialOnceThenARound() {
        // Without markTutorialShown, the cleared preferences leave the tutorial pending, so this
        // tap opens it, and opening it clears the flag.
        tap(actor(menu, 2));
        frames(1);
        TutorialScreen tutorial = (TutorialScreen) GameHarness.game.getScreen();
        assertFalse(GameSettings.getInstance().isTutorialPending());
        assertTrue(tutorial.nextButton.isVisible());
        assertFalse(tutorial.playButton.isVisible());

        tap(tutorial.nextButton);
        frames(0.1f);
        assertEquals(TutorialPart.kTutorialPartII, tutorial.tutorialPart);
        assertFalse(tutorial.nextButton.isVisible());
        tap(tutorial.playButton);
        frames(1);
        assertTrue(GameHarness.game.getScreen() instanceof GameplayScreen);
    }

    @Test
    public void laterPlayGoesStraightToARound() {
        assertTrue(play() instanceof GameplayScreen);
    }

    @Test
    public void tapsScoreUntilTwoIdleSecondsThenGameOverKeepsNewBest() {
        GameplayScreen round = play();
        for (int i = 0; i < 3; i++) {
            round.stage.touchDown(100, 300, 0, 0);
            round.stage.touchUp(100, 300, 0, 0);
            // Waiting 1.5 s after each touch keeps the round going; the further 1.5 s below takes
            // the idle time past two seconds and ends the round.
            frames(1.5f);
        }
        assertEquals("3", round.scoreLabel.getText().toString());
        frames(1.5f);
        GameOverScreen gameOver = (GameOverScreen) GameHarness.game.getScreen();
        // Vibration is not turned off in this test, so the end of the round must vibrate exactly
        // once.
        verify(Gdx.input).vibrate(anyInt());
        assertEquals("3", text(gameOver, 7));
        assertEquals(3, GameSettings.getInstance().getBestScore());
        assertTrue(printed().contains("leaderboard: submitted 3"));
        // Splitting on the text and subtracting one counts its occurrences; a single prompt line
        // gives two pieces.
        assertEquals(1, printed().split("record prompt").length - 1);

        // A lower score after it keeps the best.
        tap(actor(gameOver, 2));
        // Tapping actor 2 plays again, and 3.5 s with no touches ends that round at 0, back on the
        // same GameOverScreen object.
        frames(3.5f);
        assertEquals(gameOver, GameHarness.game.getScreen());
        assertEquals("0", text(gameOver, 7));
        assertEquals(3, GameSettings.getInstance().getBestScore());
        // Still one prompt: 0 is below the best of 3, so no new prompt is printed.
        assertEquals(1, printed().split("record prompt").length - 1);
    }

    @Test
    public void roundWithoutTapsScoresNothingAndVibratesOnlyWhenOn() {
        GameSettings.getInstance().setVibrationEnabled(false);
        play();
        frames(2.5f);
        GameOverScreen gameOver = (GameOverScreen) GameHarness.game.getScreen();
        assertEquals("0", text(gameOver, 7));
        verify(Gdx.input, never()).vibrate(anyInt());
        assertFalse(printed().contains("record prompt"));
    }

    @Test
    public void titleIsPickedAgainstTheBestBeforeItIsSaved() {
        // setResult is called directly, with no round played, to see which titles each score can
        // draw against a best of 10.
        GameOverScreen gameOver = ScreenFactory.getInstance().getGameOverScreen(GameHarness.game);
        assertTitle(gameOver, 11, "喔哇！", "新高分！", "恭喜！", "你成功了！");
        assertTitle(gameOver, 8, "还差一点...", "就差一点了");
        assertTitle(gameOver, 7, "游戏结束", "重试");
    }

    private void assertTitle(GameOverScreen gameOver, int score, String... titles) {
        // The best is forced to 10 before each case; the shown title only has to be one of the
        // listed texts, since any of them may be chosen.
        Gdx.app.getPreferences("com.norsaro.line").putInteger("bestScore", 10);
        gameOver.setResult(score, score > 10);
        GameHarness.game.setScreen(gameOver);
        assertTrue(Arrays.asList(titles).contains(text(gameOver, 0)));
    }

    @Test
    public void gameOverButtonsPlayAgainLeaderboardShareAndBackToMenu() {
        play();
        // round only presses and never releases, yet five presses still score 5, and three idle
        // seconds end the round.
        round(5);
        GameOverScreen gameOver = (GameOverScreen) GameHarness.game.getScreen();
        tap(actor(gameOver, 3));
        // Actors 3 and 4 act as the leaderboard and share buttons, as the printed lines show.
        tap(actor(gameOver, 4));
        assertTrue(printed().contains("leaderboard: best 5"));
        assertTrue(printed().contains("share: I scored 5 points"));

        gameOver.stage.keyDown(Keys.BACK);
        frames(1);
        assertEquals(menu, GameHarness.game.getScreen());
        assertEquals("5", text(menu, 6));

        // Shown under onIos, the screen gets its iOS-only back button, actor 10, which still works
        // after Gdx.app is restored.
        GameHarness.onIos(() -> GameHarness.game.setScreen(gameOver));
        tap(actor(gameOver, 10));
        frames(1);
        assertEquals(menu, GameHarness.game.getScreen());

        GameHarness.game.setScreen(gameOver);
        tap(actor(gameOver, 2));
        frames(1);
        assertTrue(GameHarness.game.getScreen() instanceof GameplayScreen);
    }

    private void round(int taps) {
        GameplayScreen round = (GameplayScreen) GameHarness.game.getScreen();
        for (int i = 0; i < taps; i++) {
            round.stage.touchDown(100, 300, 0, 0);
        }
        frames(3);
    }
}
