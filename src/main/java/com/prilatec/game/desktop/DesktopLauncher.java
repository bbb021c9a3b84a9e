/*
 * Sets up the desktop window, which cannot be resized, and runs MyCaro as the application.
 */
package com.prilatec.game.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.prilatec.game.MyCaro;

/**
 * Starts the game in an 800x480 window.
 */
public class DesktopLauncher {
	public static void main(String[] args) {
		// Must come first: its constructor registers it as UtilityGettor.inst() before the game
		// starts.
		new DesktopUtility();
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("Pairs and lines");
		config.setWindowedMode(800, 480);
		config.setResizable(false);
		new Lwjgl3Application(new MyCaro(), config);
	}
}
