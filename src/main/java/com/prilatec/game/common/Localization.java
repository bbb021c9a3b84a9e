package com.prilatec.game.common;

/**
 * The game's messages by key; an unknown key is returned as it is.
 */
public class Localization {
	public static String getString(String key) {
		switch (key) {
		case "NOTE":
			return "Note";
		case "RESTART":
			return "The game could not load its content. Please restart the game.";
		default:
			return key;
		}
	}
}
