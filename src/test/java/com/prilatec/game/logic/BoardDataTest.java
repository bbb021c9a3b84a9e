/*
 * Checks BoardData's pair matching on small boards drawn as text: whether the selected tile
 * reaches a target with at most two turns, also through the empty border; the corner path it
 * reports; refilling a stuck board; and noticing an emptied board.
 */
package com.prilatec.game.logic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;

import org.junit.Test;

public class BoardDataTest {

	/**
	 * A board from rows of cells: '-' and '.' empty, 'W' a tile of id 9, 'a' and 'b' tiles of ids 0
	 * and 1. The first 'a' is selected.
	 */
	private static BoardData board(String... rows) {
		// Set before the constructor runs, and each call overwrites these static sizes for the
		// next test.
		Constant.NUM_ROW = rows.length;
		Constant.NUM_COLUMN = rows[0].length();
		BoardData board = new BoardData();
		Point first = null;
		for (int i = 0; i < rows.length; i++) {
			for (int j = 0; j < rows[i].length(); j++) {
				char c = rows[i].charAt(j);
				board.arrayBall[i][j] = c == 'W' ? 9 : c == 'a' ? 0 : c == 'b' ? 1 : -1;
				// Every board needs an 'a', since the selection below reads first.
				if (c == 'a' && first == null) {
					// Point takes column then row, as canEat does.
					first = new Point(j, i);
				}
			}
		}
		board.updatePoint(first.x, first.y);
		return board;
	}

	private static boolean canEat(BoardData board, int row, int column) {
		return board.checkCanEat(new Point(column, row));
	}

	@Test
	public void pathsWithUpToTwoTurnsAreAccepted() {
		assertTrue(canEat(board("------", "-a..a-", "-WWWW-", "------"), 1, 4));
		// From 2,2 the path goes right, down column 3, then right to 4,4, which is two turns.
		assertTrue(canEat(board("-------", "-WWWWW-", "-Wa.WW-", "-WW.WW-", "-WW.aW-", "-WWWWW-", "-------"), 4, 4));
		// Going on to 5,4 adds a third turn after 4,4, so the match is refused.
		assertFalse(canEat(board("-------", "-WWWWW-", "-Wa.WW-", "-WW.WW-", "-WW..W-", "-WWWaW-", "-------"), 5, 4));
		// The line between them is open, but ids 0 and 1 differ.
		assertFalse(canEat(board("------", "-a..b-", "-WWWW-", "------"), 1, 4));
	}

	@Test
	public void pathRunsRoundTheEmptyBorder() {
		// Walls fill the row between the two tiles, so the route climbs to row 0 and comes back
		// down.
		assertTrue(canEat(board("-------", "-aWWWa-", "-WWWWW-", "-------"), 1, 5));
	}

	@Test
	public void wayListsTargetCornersAndStart() {
		BoardData board = board("------", "-a..W-", "-WW.W-", "-WWaW-", "-WWWW-", "------");
		assertTrue(canEat(board, 3, 3));
		// Read as x,y, the path lists the target, the single corner, then the selected start.
		assertEquals("3,3 3,1 1,1", way(board.getWay(new Point(3, 3))));
		board = board("-------", "-WWWWW-", "-Wa.WW-", "-WW.WW-", "-WW.aW-", "-WWWWW-", "-------");
		assertEquals("4,4 3,4 3,2 2,2", way(board.getWay(new Point(4, 4))));
	}

	private static String way(ArrayList<Point> way) {
		String text = "";
		for (Point point : way) {
			text += (text.isEmpty() ? "" : " ") + point.x + "," + point.y;
		}
		return text;
	}

	@Test
	public void stuckBoardGetsNewPairsInPlace() {
		BoardData board = board("----", "-ab-", "-ba-", "----");
		assertFalse(board.checkCanMove());
		// The tiles get new values in their own cells, and the border cells stay empty.
		board.newData();
		assertTrue(board.checkCanMove());
		assertEquals(-1, board.arrayBall[0][0]);
		assertTrue(board.arrayBall[1][1] >= 0 && board.arrayBall[2][2] >= 0);
	}

	@Test
	public void boardEndsWhenEveryCellIsEmpty() {
		BoardData board = board("----", "-a--", "----");
		assertFalse(board.checkEnd());
		board.updateValue(1, 1, -1);
		assertTrue(board.checkEnd());
	}
}
