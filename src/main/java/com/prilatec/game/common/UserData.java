/*
 * Shared static state for the game: the preference key names used by PreferenceHandler, the
 * current settings, scores, tutorial flags and saved lines board, and the update info filled in by
 * UpdateVersion.
 */
package com.prilatec.game.common;

public class UserData {
	public static String LOGIN = "login";
	public static String MUSIC = "music";
	public static String SOUND = "sound";
	
	public static String LEVEL = "level";
	public static String HIGHSCORE = "highscore";
	public static String HIGHSCORE_EXTEND = "highscoreExtend";
	public static String SCORE_TIME = "scoreTime";
	public static String DATA = "data";
	public static String ROW = "row";
	
	public static String TUTORIAL = "tutorial";
	public static String PLAYING = "playing";
	public static String TIME = "time";
	public static String TUTORIAL_LINES = "tutorialLines";
	public static String IS_PLAYING_LINES = "isPlayingLines";
	public static String DATA_LINES = "dataLines";
	public static String HIGHSCORE_LINES = "highscoreLines";
	public static String SAVESCORE_LINES = "saveScoreLines";
	
	public static int level = 1;
	public static boolean login = false;
	public static boolean sound = true;
	public static boolean music = true;
	
	/**
	 * Starts at 5, but loadPreference replaces it with the stored value or 0.
	 */
	public static int highscore = 5;
	public static int highscoreExtend;
	public static boolean tutorial = false;
	/**
	 * -1 is also the default loadPreference uses when no playing value is stored.
	 */
	public static int playing = -1;
	public static boolean tutorialLines;
	/**
	 * Allocated by loadPreference; null until then.
	 */
	public static int[] dataLines;
	public static boolean isPlayingLines;
	public static int highscoreLines = 0;
	public static int saveScoreLines;
	/**
	 * Set from the server's need_update value; 1 makes UpdateVersion show the update dialog.
	 */
	public static int update = 0;
	public static int fake = 0;

	/**
	 * Passed to openStore when the player accepts an update; replaced by the server's link_update.
	 */
	public static String updateLink = "com.example.app";
}
