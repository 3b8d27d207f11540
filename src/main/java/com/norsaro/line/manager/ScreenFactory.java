/*
 * Keeps one instance of each of the four main screens, built lazily the first time it is asked
 * for. Because the same screen object comes back each time, a screen must reset its own state in
 * show(), as GameplayScreen does.
 */
package com.norsaro.line.manager;

import com.norsaro.line.LineGame;
import com.norsaro.line.screen.GameOverScreen;
import com.norsaro.line.screen.GameplayScreen;
import com.norsaro.line.screen.MainMenuScreen;
import com.norsaro.line.screen.TutorialScreen;

/**
 * Builds each screen once, on first use, and hands out that one instance afterwards.
 */
public class ScreenFactory {

    private static final ScreenFactory instance = new ScreenFactory();

    private MainMenuScreen mainMenuScreen;
    private TutorialScreen tutorialScreen;
    private GameplayScreen gameplayScreen;
    private GameOverScreen gameOverScreen;

    public static ScreenFactory getInstance() {
        return instance;
    }

    public MainMenuScreen getMainMenuScreen(LineGame game) {
        // The game argument is used only on this first call; later calls ignore it.
        if (mainMenuScreen == null) {
            mainMenuScreen = new MainMenuScreen(game);
        }
        return mainMenuScreen;
    }

    public TutorialScreen getTutorialScreen(LineGame game) {
        if (tutorialScreen == null) {
            tutorialScreen = new TutorialScreen(game);
        }
        return tutorialScreen;
    }

    public GameplayScreen getGameplayScreen(LineGame game) {
        // Built on first request, after loading, when its constructor can get the skin.
        if (gameplayScreen == null) {
            gameplayScreen = new GameplayScreen(game);
        }
        return gameplayScreen;
    }

    public GameOverScreen getGameOverScreen(LineGame game) {
        if (gameOverScreen == null) {
            gameOverScreen = new GameOverScreen(game);
        }
        return gameOverScreen;
    }
}
