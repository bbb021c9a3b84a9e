/*
 * Persists and restores game settings and progress in the libGDX preferences store named
 * "pikachu", using the key names kept in UserData. Each save method writes one value or a few and
 * then flushes, so they reach storage at once. loadPreference reads everything back into
 * UserData's static fields and uses defaults for absent keys. The lines-mode board is stored as
 * one comma-separated string of cell values, written by saveLines and split back apart by
 * loadPreference.
 */
package com.prilatec.game.common;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.prilatec.game.MyCaro;
import com.prilatec.game.lines.BoardData;

public class PreferenceHandler {
	public static void saveScore(int score)
	{
		Preferences prefs = Gdx.app.getPreferences("pikachu");
		prefs.putInteger(UserData.HIGHSCORE, score);
		prefs.flush();
	}
	
	public static void saveScoreExtend(int score)
	{
		Preferences prefs = Gdx.app.getPreferences("pikachu");
		prefs.putInteger(UserData.HIGHSCORE_EXTEND, score);
		prefs.flush();
	}
	
	public static void loadPreference()
	{
		Preferences prefs = Gdx.app.getPreferences("pikachu");
		UserData.login = prefs.getBoolean(UserData.LOGIN, false);
		UserData.level = prefs.getInteger(UserData.LEVEL, 1);
		UserData.music = prefs.getBoolean(UserData.MUSIC, true);
		UserData.sound = prefs.getBoolean(UserData.SOUND, true);
		UserData.highscore = prefs.getInteger(UserData.HIGHSCORE, 0);
		UserData.highscoreExtend = prefs.getInteger(UserData.HIGHSCORE_EXTEND, 0);
		UserData.playing = prefs.getInteger(UserData.PLAYING, -1);
		UserData.tutorial = prefs.getBoolean(UserData.TUTORIAL, false);
		UserData.tutorialLines = prefs.getBoolean(UserData.TUTORIAL_LINES, false);
		UserData.highscoreLines = prefs.getInteger(UserData.HIGHSCORE_LINES, 0);
		UserData.saveScoreLines = prefs.getInteger(UserData.SAVESCORE_LINES, 0);
		UserData.isPlayingLines = prefs.getBoolean(UserData.IS_PLAYING_LINES, false);
		// The board array is always allocated, so it holds all zeros unless a lines game was
		// marked as in progress.
		UserData.dataLines = new int[BoardData.SIZE * BoardData.SIZE];
		if(UserData.isPlayingLines)
		{
			String data = prefs.getString(UserData.DATA_LINES, "");
			Log.println("LKJD "+data);
			// Tokens fill the flat array in row-major order, so "0,3,..." gives dataLines[0]=0 and
			// dataLines[1]=3.
			String mang[] = data.split(",");
			
			for(int i =0; i< mang.length; i++)
			{
				UserData.dataLines[i] = Integer.valueOf(mang[i]);
			}
		}
	}
	
	
	public static void saveLevel()
	{
		Preferences prefs = Gdx.app.getPreferences("pikachu");
		prefs.putInteger(UserData.LEVEL, UserData.level);
		prefs.flush();
	}
	
	public static void saveTutorial() {
		Preferences prefs = Gdx.app.getPreferences("pikachu");
		// Always stores true, whatever UserData.tutorial currently holds.
		prefs.putBoolean(UserData.TUTORIAL, true);
		prefs.flush();
	}
	
	public static void resetData()
	{
		Preferences prefs = Gdx.app.getPreferences("pikachu");
		// Only sets the ROW key to -1; no other stored value is touched.
		prefs.putInteger(UserData.ROW, -1);
		prefs.flush();
	}
	
	public static void saveTutorialLines()
	{
		Preferences prefs = Gdx.app.getPreferences("pikachu");
		prefs.putBoolean(UserData.TUTORIAL_LINES, UserData.tutorialLines);
		prefs.flush();
	}
	
	public static void saveLines()
	{
		Preferences prefs = Gdx.app.getPreferences("pikachu");
		prefs.putInteger(UserData.HIGHSCORE_LINES, UserData.highscoreLines);
		
		prefs.putInteger(UserData.SAVESCORE_LINES, UserData.saveScoreLines);
		prefs.putBoolean(UserData.IS_PLAYING_LINES, UserData.isPlayingLines);
		
		String data = "";
		// The board is serialized only while a lines game is in progress and the lines layer
		// exists. Otherwise DATA_LINES keeps its previous content, though the scores and the
		// playing flag are still written.
		if(UserData.isPlayingLines && MyCaro.game.caroScreen != null && MyCaro.game.caroScreen.linesLayer != null)
		{
		for(int i = 0; i< BoardData.SIZE; i++)
		{
			for(int j = 0; j< BoardData.SIZE; j++)
			{
				// (9,9) is the final cell of a 10-by-10 board. It is written without a trailing
				// comma, so such a board yields 100 values joined by 99 commas, which split back
				// into 100 tokens.
				if(i == 9 && j == 9)
				{
					data +=MyCaro.game.caroScreen.linesLayer.board.arrayBall[i][j] ;
				}
				else 
				data +=MyCaro.game.caroScreen.linesLayer.board.arrayBall[i][j] +",";
				
			}
			
		}
		prefs.putString(UserData.DATA_LINES, data);
		}
		prefs.flush();
	}
	

	public static void saveHighscoreLines() {
		Preferences prefs = Gdx.app.getPreferences("pikachu");
		prefs.putInteger(UserData.HIGHSCORE_LINES, UserData.highscoreLines);
		
		prefs.flush();
	}
	
	public static void saveSound() {
		Preferences prefs = Gdx.app.getPreferences("pikachu");
		prefs.putBoolean(UserData.SOUND, UserData.sound);
		
		prefs.flush();
	}
}
