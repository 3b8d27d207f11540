/*
 * Shared static fixture for the screen tests. start builds the app and game once, then resets the
 * player's state before each test. The helpers act as a player: they render fixed 1/60 s frames,
 * tap actors through their stage and swipe the settings pager. Actors are found by their index in
 * a stage, so the helpers depend on the order in which screens add them.
 */
package com.norsaro.line.screen;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.Mockito.clearInvocations;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.IntBuffer;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Application.ApplicationType;
import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.norsaro.line.LineGame;
import com.norsaro.line.manager.AppContext;
import com.norsaro.line.manager.ScreenFactory;
import com.norsaro.line.stubs.StandInServices;

/**
 * Runs the game headless, once per test run: LineGame starts through its loading screen to the
 * main menu, on a mocked GL with a 480x800 screen, mocked audio, input and net, and the stand-in
 * printing into {@link #printed}.
 */
final class GameHarness {

    static final ByteArrayOutputStream printed = new ByteArrayOutputStream();
    static final StandInServices services = new StandInServices(new PrintStream(printed, true));
    /**
     * Every sound and every music track the game loads is one of these two mocks, so verify counts
     * plays of any of them.
     */
    static final Sound click = mock(Sound.class);
    static final Music music = mock(Music.class);
    static LineGame game;
    static LoadingScreen loadingScreen;

    /**
     * Starts the game on first use; each call then brings back a new player's settings and the
     * main menu.
     */
    static LineGame start() {
        if (game == null) {
            HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
            config.preferencesDirectory = ".prefs/line-tests/";
            // The empty listener only brings up the headless backend, so Gdx.app and preferences
            // exist; the modules it set are replaced below.
            new HeadlessApplication(new ApplicationAdapter() {}, config);
            GL20 gl = mock(GL20.class);
            // Non-zero handles and a status of 1 make shader compiling and program linking look
            // successful; glGetProgramiv reports 1 only for GL_LINK_STATUS and 0 for every other
            // query.
            when(gl.glCreateShader(anyInt())).thenReturn(1);
            when(gl.glCreateProgram()).thenReturn(1);
            doAnswer(call -> ((IntBuffer) call.getArgument(2)).put(0, 1))
                    .when(gl).glGetShaderiv(anyInt(), anyInt(), any());
            doAnswer(call -> ((IntBuffer) call.getArgument(2)).put(0,
                    (int) call.getArgument(1) == GL20.GL_LINK_STATUS ? 1 : 0))
                    .when(gl).glGetProgramiv(anyInt(), anyInt(), any());
            Gdx.gl = Gdx.gl20 = gl;
            Gdx.graphics = new MockGraphics() {
                @Override public int getWidth() { return 480; }
                @Override public int getHeight() { return 800; }
                @Override public int getBackBufferWidth() { return 480; }
                @Override public int getBackBufferHeight() { return 800; }
                @Override public float getDeltaTime() { return 1 / 60f; }
            };
            Gdx.input = mock(Input.class);
            Gdx.net = mock(Net.class);
            Gdx.audio = mock(Audio.class);
            when(Gdx.audio.newSound(any())).thenReturn(click);
            when(Gdx.audio.newMusic(any())).thenReturn(music);

            game = new LineGame(services);
            game.create();
            loadingScreen = (LoadingScreen) game.getScreen();
            // Renders until the main menu is shown, capped at 6000 frames (100 s at the fixed
            // delta), so a stalled load ends the loop instead of hanging.
            for (int i = 0; i < 6000 && !(game.getScreen() instanceof MainMenuScreen); i++) {
                game.render();
            }
        }
        // Clears this game's preferences, music, paid state, mock calls and printed lines, so
        // every test starts as a new player whatever the last test did.
        Gdx.app.getPreferences("com.norsaro.line").clear();
        AppContext.getInstance().stopMusic();
        services.setPaid(false);
        clearInvocations(click, music, Gdx.input, Gdx.net);
        printed.reset();
        game.setScreen(ScreenFactory.getInstance().getMainMenuScreen(game));
        frames(1);
        return game;
    }

    static void frames(float seconds) {
        // The frame count is compared as a float, so fractions round up: 1.5 gives 90 frames, and
        // 0.01 gives 0.6, which still runs one frame.
        for (int i = 0; i < seconds * 60; i++) {
            game.render();
        }
    }

    static Actor actor(BaseScreen screen, int index) {
        return screen.stage.getActors().get(index);
    }

    /**
     * Touches the actor's centre through its stage, as a player's finger does.
     */
    static void tap(Actor actor) {
        Vector2 point = actor.localToStageCoordinates(
                new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
        Stage stage = actor.getStage();
        // stage.touchDown takes screen coordinates, with y measured down from the top of the
        // 800-pixel screen, while stage coordinates have y up; hence the flip.
        stage.touchDown((int) point.x, 800 - (int) point.y, 0, 0);
        stage.touchUp((int) point.x, 800 - (int) point.y, 0, 0);
    }

    static String printed() {
        return printed.toString();
    }

    /**
     * Leaves the main menu by its settings button for a new settings screen.
     */
    static SettingsScreen openSettings() {
        tap(actor((BaseScreen) game.getScreen(), 4));
        frames(1.5f);
        return (SettingsScreen) game.getScreen();
    }

    /**
     * Drags a finger across the settings pages, a frame between moves, as on a phone.
     */
    static void swipe(SettingsScreen settings, int fromX, int toX) {
        settings.stage.touchDown(fromX, 400, 0, 0);
        // Moves in steps of 25 pixels, so fromX and toX must differ by a multiple of 25 or x never
        // equals toX; 400 to 100 gives 12 drags.
        for (int x = fromX; x != toX; x += Integer.signum(toX - fromX) * 25) {
            settings.stage.touchDragged(x, 400, 0);
            frames(1 / 60f);
        }
        settings.stage.touchUp(toX, 400, 0, 0);
        // The wait lets the fling end, so the pane snaps and settles before the caller asserts.
        frames(1.5f);
    }

    static Table page(SettingsScreen settings, int page) {
        // Actor 0 of the settings stage is cast to the pager; its widget holds the pages in order,
        // numbered from 1 here.
        return (Table) ((Table) ((ScrollPane) actor(settings, 0)).getActor()).getChildren()
                .get(page - 1);
    }

    /**
     * Runs the given steps as on an iPhone, where the iOS-only buttons are added.
     */
    static void onIos(Runnable steps) {
        Application app = Gdx.app;
        // Only getType is given an answer; every other call on the mock gets Mockito defaults. The
        // real app is put back even if the steps throw.
        Gdx.app = mock(Application.class);
        when(Gdx.app.getType()).thenReturn(ApplicationType.iOS);
        try {
            steps.run();
        } finally {
            Gdx.app = app;
        }
    }

    /**
     * Waits for the libGDX Timer's task, which runs on the application's own thread.
     */
    static void awaitActions(Actor actor) throws InterruptedException {
        // Polls at most 200 times at 10 ms, about two seconds, and returns quietly if no action
        // appears, which leaves the later asserts to fail.
        for (int i = 0; i < 200 && actor.getActions().isEmpty(); i++) {
            Thread.sleep(10);
        }
    }
}
