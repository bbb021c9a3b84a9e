/*
 * Drives the lines game through the lobby on a headless run, with boards written as strings and
 * touches aimed at cell centres, and checks what the player sees and what the preferences keep.
 * setBoard loads a grid and refreshes the next and shown balls, touchCell turns a row and column
 * into a stage point, and count tallies cells whose value lies in a range, so 1-7 counts balls and
 * 8-14 pending small balls. Each test calls open or sets the tutorial flags itself, since those
 * flags decide whether help or the board comes first.
 */
package com.prilatec.game;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.verify;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.prilatec.engine.template.GameEffectButton;
import com.prilatec.game.common.PreferenceHandler;
import com.prilatec.game.common.UserData;
import com.prilatec.game.lines.LinesHelpLayer;
import com.prilatec.game.lines.LinesLayer;
import com.prilatec.game.lines.LinesScoreLayer;
import com.prilatec.game.login.LobbyLayer;

import java.io.File;
import java.util.List;

import org.junit.Test;

public class LinesTest extends GameTest {

	/**
	 * Saving both tutorials first makes the start land on the lobby and the third lobby button go
	 * straight to the board rather than to help.
	 */
	private LinesLayer open() {
		PreferenceHandler.saveTutorial();
		UserData.tutorialLines = true;
		PreferenceHandler.saveTutorialLines();
		startAndLoad();
		click(buttons(game.caroScreen.getLobbyLayer()).get(2));
		return game.caroScreen.linesLayer;
	}

	/**
	 * Puts the grid on the board, each row a line of cells: '.' empty, 1-7 a ball, a-g a pending
	 * small ball.
	 */
	private static void setBoard(LinesLayer lines, String... rows) {
		int[][] grid = new int[9][9];
		for (int i = 0; i < rows.length; i++) {
			for (int j = 0; j < rows[i].length(); j++) {
				char c = rows[i].charAt(j);
				// '.' gives 0, a digit its own value and a letter 8 onward, so '3' is 3, 'a' is 8
				// and 'c' is 10; cells past a short row, and rows not given, stay 0.
				grid[i][j] = c == '.' ? 0 : c >= 'a' ? c - 'a' + 8 : c - '0';
			}
		}
		lines.board.loadGame(grid);
		lines.updateNextBall();
		lines.updateViewBall();
	}

	private void touchCell(LinesLayer lines, int row, int column) {
		TextureRegion bkg = game.chessTexture.bkg;
		// The board picture is scaled to the layer's height, so its width keeps the picture's
		// ratio; that width is split into nine equal columns, centred across the layer.
		float width = bkg.getRegionWidth() * lines.getHeight() / bkg.getRegionHeight();
		// Column 4 lands at the middle of the centred board; y counts from the layer's bottom
		// edge, (row + 0.5) cells up.
		touch(lines, (lines.getWidth() - width) / 2 + (column + 0.5f) * width / 9, (row + 0.5f) * width / 9);
	}

	private static int count(LinesLayer lines, int from, int to) {
		int count = 0;
		for (int[] row : lines.board.arrayBall) {
			for (int value : row) {
				count += value >= from && value <= to ? 1 : 0;
			}
		}
		return count;
	}

	@Test
	public void firstEntryShowsHelpThenTheGame() {
		PreferenceHandler.saveTutorial();
		startAndLoad();
		click(buttons(game.caroScreen.getLobbyLayer()).get(2));
		// Without the lines tutorial flag the first entry shows help, and entering already stores
		// that flag.
		LinesHelpLayer help = (LinesHelpLayer) top();
		assertTrue(Gdx.app.getPreferences("pikachu").getBoolean("tutorialLines"));
		click(help.btnBack);
		LinesLayer lines = game.caroScreen.linesLayer;
		assertSame(lines, top());
		// A fresh game starts with five balls and three pending small balls.
		assertEquals(5, count(lines, 1, 7));
		assertEquals(3, count(lines, 8, 14));

		click(buttons(lines).get(2));
		assertSame(help, top());
		click(help.btnBack);
		assertSame(lines, top());
	}

	@Test
	public void lineOfFiveIsClearedAndScored() {
		LinesLayer lines = open();
		// Moving the lone 1 from row 5, column 4 into the gap at row 0, column 4 completes a row
		// of five, so the whole board empties and five points are scored and stored as the high
		// score.
		setBoard(lines, "1111.", "", "", "", "", "....1");
		touchCell(lines, 5, 4);
		touchCell(lines, 0, 4);
		frames(30);
		assertEquals(0, count(lines, 1, 14));
		assertEquals(5, UserData.saveScoreLines);
		assertEquals(5, Gdx.app.getPreferences("pikachu").getInteger("highscoreLines"));

		setBoard(lines, "1");
		touchCell(lines, 0, 0);
		touchCell(lines, 4, 4);
		frames(30);
		// The fourth button undoes; after a move with no line, undo must take the ball back out of
		// (4, 4) and leave the score at five.
		click(buttons(lines).get(3));
		assertEquals(0, lines.board.arrayBall[4][4]);
		assertEquals(5, UserData.saveScoreLines);
	}

	@Test
	public void moveWithoutLineGrowsPendingBallsAndUndoesOnce() {
		LinesLayer lines = open();
		// The 1 in the corner is walled in by the 2 to its right and the 3 below it, so the touch
		// at (4, 4) finds no path, plays bom1.ogg and leaves the ball in place.
		setBoard(lines, "12", "3", "", "", "", "", "", "", "......abc");
		touchCell(lines, 0, 0);
		touchCell(lines, 4, 4);
		verify(sounds.get("bom1.ogg")).play();
		assertEquals(1, lines.board.arrayBall[0][0]);

		touchCell(lines, 1, 0);
		touchCell(lines, 3, 0);
		frames(30);
		assertEquals(3, lines.board.arrayBall[3][0]);
		// A move that clears nothing grows the pending balls, so the 'a' at (8, 6) becomes ball 1,
		// three new pending balls appear and 9 of the 81 cells are taken.
		assertEquals(1, lines.board.arrayBall[8][6]);
		assertEquals(6, count(lines, 1, 7));
		assertEquals(3, count(lines, 8, 14));
		assertEquals(81 - 9, lines.board.arrayEmpty.size());

		GameEffectButton undo = buttons(lines).get(3);
		click(undo);
		assertEquals(3, lines.board.arrayBall[1][0]);
		assertEquals(8, lines.board.arrayBall[8][6]);
		assertEquals(3, count(lines, 8, 14));
		click(undo);
		// Only one move can be undone, so the second click just toasts.
		assertEquals("toast Can't undo. You only undo one move.", utility.calls.get(utility.calls.size() - 1));

		touchCell(lines, 1, 0);
		touchCell(lines, 3, 0);
		frames(30);
		// The B key undoes the same way as the button.
		game.caroScreen.keyDown(Keys.B);
		assertEquals(3, lines.board.arrayBall[1][0]);
	}

	@Test
	public void fullBoardEndsTheGameThenPlayAndShare() {
		LinesLayer lines = open();
		String[] rows = new String[9];
		for (int i = 0; i < 9; i++) {
			rows[i] = "";
			for (int j = 0; j < 9; j++) {
				// Each cell is (3i + j) mod 7 + 1, so row 0 reads 123456712 and row 1 starts 4567;
				// neighbours differ by 1, 2, 3 or 4 mod 7 in every direction, so no two touching
				// cells match and no move can make a line.
				rows[i] += (3 * i + j) % 7 + 1;
			}
		}
		// The ball at (0, 0) then moves onto the pending ball at (0, 1), filling the last free
		// cell and ending the game.
		rows[0] = "1a" + rows[0].substring(2);
		setBoard(lines, rows);
		lines.updateScore(4);
		touchCell(lines, 0, 0);
		touchCell(lines, 0, 1);
		frames(30);
		LinesScoreLayer score = (LinesScoreLayer) top();
		assertEquals(4, score.currentScore);
		assertFalse(UserData.isPlayingLines);
		assertTrue(utility.calls.contains("showPopup"));

		List<GameEffectButton> buttons = buttons(score);
		click(buttons.get(0));
		// The share button writes the picture under the test home and hands its relative path to
		// the platform.
		assertTrue(new File(home, "AA/0.png").isFile());
		assertTrue(utility.calls.contains("sharePng AA/0.png"));

		// Playing again resets the score and deals a fresh board of five balls and three pending
		// ones.
		click(buttons.get(1));
		assertSame(lines, top());
		assertEquals(0, UserData.saveScoreLines);
		assertEquals(5, count(lines, 1, 7));
		assertEquals(3, count(lines, 8, 14));
	}

	@Test
	public void backSavesAndTheGameResumes() {
		LinesLayer lines = open();
		lines.updateScore(7);
		int[][] board = new int[9][];
		for (int i = 0; i < 9; i++) {
			board[i] = lines.board.arrayBall[i].clone();
		}
		click(buttons(lines).get(0));
		assertTrue(top() instanceof LobbyLayer);
		click(buttons(game.caroScreen.getLobbyLayer()).get(2));
		assertSame(lines, top());

		start();
		// A plain start already reads the high score of 7 back from the preferences.
		assertEquals(7, UserData.highscoreLines);
		startAndLoad();
		click(buttons(game.caroScreen.getLobbyLayer()).get(2));
		// After a restart the lobby reopens the saved board and score.
		assertArrayEquals(board, game.caroScreen.linesLayer.board.arrayBall);
		assertEquals(7, UserData.saveScoreLines);
	}
}
