/*
 * Runs the game in a desktop window, with platform services that write to System.out.
 */
package com.norsaro.line.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.norsaro.line.LineGame;
import com.norsaro.line.stubs.StandInServices;

/**
 * Desktop start: a 480x800 window, with the printing stand-in for the phone's services.
 */
public class DesktopLauncher {

    public static void main(String[] args) {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("Line");
        // Matches the 480 by 800 world the screens' viewports use, and the window size stays
        // fixed.
        config.setWindowedMode(480, 800);
        config.setResizable(false);
        new Lwjgl3Application(new LineGame(new StandInServices(System.out)), config);
    }
}
