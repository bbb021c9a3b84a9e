/*
 * Exercises the lines board on its own, with boards written as strings: path finding, runs of
 * five, dealing pending balls, the empty-cell list and the end check.
 */
package com.prilatec.game.lines;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class BoardDataTest {

	/**
	 * A board from rows of cells: '.' empty, 1-7 a ball, a-g a pending small ball.
	 */
	private static BoardData board(String... rows) {
		int[][] grid = new int[BoardData.SIZE][BoardData.SIZE];
		for (int i = 0; i < rows.length; i++) {
			for (int j = 0; j < rows[i].length(); j++) {
				char c = rows[i].charAt(j);
				// '.' gives 0, digits keep their value and 'a' to 'g' give 8 to 14.
				grid[i][j] = c == '.' ? 0 : c >= 'a' ? c - 'a' + 8 : c - '0';
			}
		}
		BoardData board = new BoardData();
		board.loadGame(grid);
		return board;
	}

	@Test
	public void pathGoesThroughEmptyCellsAndSmallBallsOnly() {
		BoardData board = board("1.a..", "2222.");
		board.updatePoint(0, 0);
		board.setWay(0, 4);
		// The path to the end of the first row crosses the small ball at the third cell and lists
		// four cells from the target back, x from 4 down to 1.
		assertEquals(4, board.arrayPoint.size());
		assertEquals(4, board.arrayPoint.get(0).x);
		assertEquals(1, board.arrayPoint.get(3).x);

		// Row 1 is blocked by 2s, so reaching the cell below the row's end takes one step more.
		board.setWay(1, 4);
		assertEquals(5, board.arrayPoint.size());

		board = board("13", "4");
		board.updatePoint(0, 0);
		board.setWay(5, 5);
		// The 1 is walled in by the 3 and the 4, so no path exists and the list stays empty.
		assertTrue(board.arrayPoint.isEmpty());
	}

	@Test
	public void runsOfFiveCountInEveryDirection() {
		// The board holds a row of five 1s, a column of five 2s down the left edge and a diagonal
		// of five 2s; each probe must give exactly five, and result is cleared between probes so
		// each count stands alone.
		BoardData board = board("11111", "2....2", "2...2", "2..2", "2.2", "22", "", "", "");
		board.getListBall(0, 2);
		assertEquals(5, board.result.size());
		board.result.clear();
		board.getListBall(3, 0);
		assertEquals(5, board.result.size());
		board.result.clear();
		board.getListBall(3, 3);
		assertEquals(5, board.result.size());

		board = board("3", ".3", "..3", "...3", "....3", "", "", "", "4444");
		board.getListBall(2, 2);
		assertEquals(5, board.result.size());
		board.result.clear();
		board.getListBall(8, 0);
		// A run of four, as the 4s of the last row, gives nothing.
		assertTrue(board.result.isEmpty());
	}

	@Test
	public void newBallsStopWhenTheBoardIsFull() {
		String full = "123456712";
		BoardData board = board(full, full, full, full, full, full, full, full, "1234567..");
		// The two free cells get pending balls, leaving no empty cell.
		board.randomNext();
		assertEquals(0, board.arrayEmpty.size());
		assertTrue(board.arrayBall[8][7] >= 8 && board.arrayBall[8][8] >= 8);
		int last = board.arrayBall[8][8];
		// The argument always differs from the last cell's value; with no empty cell, replacing
		// must change nothing.
		board.randomReplace(last == 9 ? 10 : 9);
		assertEquals(last, board.arrayBall[8][8]);
		assertEquals(0, board.arrayEmpty.size());
	}

	@Test
	public void updateValueKeepsTheEmptyCells() {
		BoardData board = board("1");
		assertEquals(80, board.arrayEmpty.size());
		board.updateValue(0, 0, -1);
		assertEquals(81, board.arrayEmpty.size());
		board.updateValue(4, 4, 3);
		// The empty list holds row * 9 + column, so (4, 4) is 40.
		assertFalse(board.arrayEmpty.contains(4 * 9 + 4));
		board.updateValue(4, 4, 0);
		assertEquals(80, board.arrayEmpty.size());
	}

	@Test
	public void gameEndsOnlyWhenEveryCellHoldsABall() {
		String full = "123456712";
		assertTrue(board(full, full, full, full, full, full, full, full, full).checkEndGame());
		// A pending small ball in the last cell keeps the game from ending.
		assertFalse(board(full, full, full, full, full, full, full, full, "12345671a").checkEndGame());
	}
}
