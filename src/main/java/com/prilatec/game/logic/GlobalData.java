/*
 * Static game state shared by the logic: a 10-by-20 board of TypeCell values indexed as
 * data[row][column], a grid for the next piece, level, speed, score, level type, game states, a
 * score table and two helpers. Every value lives in a static field, so all callers read and change
 * the same copy. init must run before levelScore is read, and data must be allocated before
 * setCell writes to it.
 */
package com.prilatec.game.logic;

public class GlobalData {
	public static final int SIZE_WIDTH = 10;
	public static final int SIZE_HEIGHT = 20;

	/**
	 * Layout values for drawing the board; like SIZE_CELL, they stay 0 until assigned.
	 */
	public static float START_X;
	public static float START_Y;
	public static float WIDTH;
	public static float HEIGHT;
	public static float SIZE_CELL = 0;

	// Game
	public static GameState state;
	public static GameState saveState;
	public static int level = 1;
	public static int speed = 1;
	public static int score = 0;
	public static TypeCell[][] data;
	public static TypeCell[][] next;
	public static int levelType = 1;

	public static int[][] levelScore;

	public static void init() {
		// Read as levelScore[row][level]. Only indices 1 to 9 are filled, so row 0 and column 0
		// stay 0; rows 6 to 8 hold 100000 at every level.
		levelScore = new int[10][10];
		levelScore[1][1] = 0;
		levelScore[1][2] = 200;
		levelScore[1][3] = 800;
		levelScore[1][4] = 2000;
		levelScore[1][5] = 5000;
		levelScore[1][6] = 10000;
		levelScore[1][7] = 20000;
		levelScore[1][8] = 30000;
		levelScore[1][9] = 50000;
		levelScore[2][1] = 0;
		levelScore[2][2] = 100;
		levelScore[2][3] = 500;
		levelScore[2][4] = 1000;
		levelScore[2][5] = 2000;
		levelScore[2][6] = 5000;
		levelScore[2][7] = 10000;
		levelScore[2][8] = 20000;
		levelScore[2][9] = 50000;
		levelScore[3][1] = 0;
		levelScore[3][2] = 200;
		levelScore[3][3] = 500;
		levelScore[3][4] = 1000;
		levelScore[3][5] = 2000;
		levelScore[3][6] = 5000;
		levelScore[3][7] = 10000;
		levelScore[3][8] = 20000;
		levelScore[3][9] = 50000;
		levelScore[4][1] = 0;
		levelScore[4][2] = 200;
		levelScore[4][3] = 500;
		levelScore[4][4] = 1000;
		levelScore[4][5] = 2000;
		levelScore[4][6] = 5000;
		levelScore[4][7] = 10000;
		levelScore[4][8] = 20000;
		levelScore[4][9] = 50000;
		levelScore[5][1] = 0;
		levelScore[5][2] = 200;
		levelScore[5][3] = 500;
		levelScore[5][4] = 1000;
		levelScore[5][5] = 2000;
		levelScore[5][6] = 5000;
		levelScore[5][7] = 10000;
		levelScore[5][8] = 20000;
		levelScore[5][9] = 50000;
		levelScore[6][1] = 100000;
		levelScore[6][2] = 100000;
		levelScore[6][3] = 100000;
		levelScore[6][4] = 100000;
		levelScore[6][5] = 100000;
		levelScore[6][6] = 100000;
		levelScore[6][7] = 100000;
		levelScore[6][8] = 100000;
		levelScore[6][9] = 100000;
		levelScore[7][1] = 100000;
		levelScore[7][2] = 100000;
		levelScore[7][3] = 100000;
		levelScore[7][4] = 100000;
		levelScore[7][5] = 100000;
		levelScore[7][6] = 100000;
		levelScore[7][7] = 100000;
		levelScore[7][8] = 100000;
		levelScore[7][9] = 100000;
		levelScore[8][1] = 100000;
		levelScore[8][2] = 100000;
		levelScore[8][3] = 100000;
		levelScore[8][4] = 100000;
		levelScore[8][5] = 100000;
		levelScore[8][6] = 100000;
		levelScore[8][7] = 100000;
		levelScore[8][8] = 100000;
		levelScore[8][9] = 100000;
		levelScore[9][1] = 0;
		levelScore[9][2] = 200;
		levelScore[9][3] = 500;
		levelScore[9][4] = 1000;
		levelScore[9][5] = 2000;
		levelScore[9][6] = 5000;
		levelScore[9][7] = 10000;
		levelScore[9][8] = 20000;
		levelScore[9][9] = 50000;
	}

	public static void setCell(int i, int j) {
		// i is the column (0 to 9) and j the row (0 to 19); a point off the board, such as
		// setCell(3, 25), is dropped without error.
		if ((i < 0) || (i > (SIZE_WIDTH - 1))) {
			return;
		}
		if ((j < 0) || (j > SIZE_HEIGHT - 1)) {
			return;
		}
		// The grid is indexed row first, so the two arguments swap places here.
		data[j][i] = TypeCell.CELL;
	}
	
	public static String standartNum(int num) {
		// Scores show as exactly six digits: values above 999999 are capped and shorter ones get
		// leading zeros, so 42 becomes 000042.
		if (num > 999999) {
			num = 999999;
		}
		
		String s = num+"";
		int leng = 6 - s.length();
		for(int j = 0;j<leng;j++){
			s = "0" + s;
		}
		return s;
	}
	
	public static void setLevelType(int lv){
		levelType = lv;
	}

	public static enum GameState {
		PLAY, GAME_OVER, SCORE, PAUSE, NORMAL
	}

	public static enum TypeCell {
		EMPTY, CELL
	}
}
