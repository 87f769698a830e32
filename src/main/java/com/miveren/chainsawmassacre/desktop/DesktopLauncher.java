/*
 * Configures the desktop window and hands control to libGDX's LWJGL3 loop, which runs the game
 * created with false as its only argument.
 */
package com.miveren.chainsawmassacre.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.miveren.chainsawmassacre.chainsawmassacre;

/**
 * Starts the game in a desktop window the size of the game's 1280x720 viewport.
 */
public class DesktopLauncher {
	public static void main (String[] arg) {
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("chainsawmassacre");
		config.setWindowedMode(1280, 720);
		// The game moves and spawns per frame, at the pace of 60 frames a second.
		config.setForegroundFPS(60);
		// The Lwjgl3Application constructor runs the render loop itself and returns only once the
		// window has closed.
		new Lwjgl3Application(new chainsawmassacre(false), config);
	}
}
