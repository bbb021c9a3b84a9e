/*
 * Parses level grid text files into int matrices and caches them per level. The first four lines
 * of a file give the row count, the column count, a row type and a ball count; each later line is
 * one grid row, one character per cell. getData reads from a file path and loadData from a stream,
 * with the same parsing. Both store the row type and ball count in the slots for currentLevel, so
 * currentLevel must be set first, as loadDataLevel does. Parsed grids are also printed through
 * Log.
 */
package com.prilatec.game.common;

import com.prilatec.engine.utility.UtilityGettor;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class ReadData {
	public static String SPLASH = "splash.txt";
	/**
	 * Arrays are indexed by level number 0 to 10. level caches the grids, while typeRow and
	 * numBall keep each level's third and fourth header lines.
	 */
	public static int[][][] level = new int[11][][];
	public static int[] typeRow = new int[11];
	public static int[] numBall = new int[11];
	public static int currentLevel;
	public static int[][] getData(String fileName) {
		BufferedReader br = null;
		int[][] data = null;

		int numRow = 0;
		try {

			String sCurrentLine;

			br = new BufferedReader(new FileReader(fileName));
			int count = 0;

			while ((sCurrentLine = br.readLine()) != null) {
				if (count == 0) {
					numRow = Integer.parseInt(sCurrentLine);
				} else if (count == 1) {
					int numColumn = Integer.parseInt(sCurrentLine);
					// The grid is sized only here, so the row count must come on the first line
					// and the column count on the second.
					data = new int[numRow][numColumn];
				}else if (count == 2) {
					typeRow[currentLevel] = Integer.parseInt(sCurrentLine);
				}
				else if (count == 3) {
						numBall[currentLevel] = Integer.parseInt(sCurrentLine);
				} 
				else {
					// '-' becomes -1, a digit becomes its value minus one
					for (int i = 0; i < sCurrentLine.length(); i++) {
						if (sCurrentLine.charAt(i) == '-') {
							// count - 4 maps the fifth line of the file to grid row 0, the sixth
							// to row 1, and so on.
							data[count - 4][i] = -1;
						} else {
							// Character '3' has code 51, so it becomes 51 - 48 - 1 = 2.
							data[count - 4][i] = (sCurrentLine.charAt(i) - 48)
									- 1;
						}
					}
				}
				count++;
			}

			for (int i = 0; i < data.length; i++) {
				for (int j = 0; j < data[i].length; j++) {
					Log.print(data[i][j] + " ");
				}
				Log.println("");
			}

		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if (br != null)
					br.close();
			} catch (IOException ex) {
				ex.printStackTrace();
			}
		}

		// After an IOException the reader is still closed and whatever grid was built so far,
		// possibly null, is returned.
		return data;
	}
	
	public static void loadDataLevel(int lv)
	{
		currentLevel = lv;
		// Loading happens only when the level is not cached yet; the load call runs five times and
		// the last result is kept.
		if(level[lv] == null)
		{
			for(int i = 0; i< 5; i++)
			{
				level[lv] = UtilityGettor.inst().getData(lv + ".txt");
			}
		}
	}
	
	public static int[][] loadData(InputStream inputStream) {
		BufferedReader br = null;
		int[][] data = null;

		int numRow = 0;
		try {

			String sCurrentLine;

			// The stream is decoded as UTF-8, whereas the FileReader in getData uses the platform
			// default charset.
			br = new BufferedReader(new InputStreamReader(inputStream,"UTF-8"));
			int count = 0;
			
			while ((sCurrentLine = br.readLine()) != null) {
				if (count == 0) {
					numRow = Integer.parseInt(sCurrentLine);
				} else if (count == 1) {
					int numColumn = Integer.parseInt(sCurrentLine);
					data = new int[numRow][numColumn];
				}else if (count == 2) {
					typeRow[currentLevel] = Integer.parseInt(sCurrentLine);
				}
				else if (count == 3) {
						numBall[currentLevel] = Integer.parseInt(sCurrentLine);
				} 
				else {
					// '-' becomes -1, a digit becomes its value minus one
					for (int i = 0; i < sCurrentLine.length(); i++) {
						if (sCurrentLine.charAt(i) == '-') {
							data[count - 4][i] = -1;
						} else {
							data[count - 4][i] = (sCurrentLine.charAt(i) - 48)
									- 1;
						}
					}
				}
				count++;
			}

			for (int i = 0; i < data.length; i++) {
				for (int j = 0; j < data[i].length; j++) {
					Log.print(data[i][j] + " ");
				}
				Log.println("");
			}

		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if (br != null)
					br.close();
			} catch (IOException ex) {
				ex.printStackTrace();
			}
		}

		return data;
	}

	public static void main(String args[]) {

	}

}
