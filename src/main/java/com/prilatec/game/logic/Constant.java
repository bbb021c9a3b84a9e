/*
 * Static, writable layout sizes; NUM_ROW and NUM_COLUMN must be set before any BoardData sizes its
 * arrays.
 */
package com.prilatec.game.logic;

public class Constant {

	public static float LIMIT_X = 0;
	public static float LIMIT_Y = 0;
	
	public static float WIDTH_BALL = 0;
	public static float HEIGH_BALL = 0;
	public static float ROOT_WIDTH_BALL = 0;
	
	public static float START_X = 0;
	public static float START_Y = 0;
	
	public static int NUM_ROW;
	public static int NUM_COLUMN;
}
