/*
 * Plays the pairing game on its main layer: tests choose a mode through UserData.playing, lay out
 * tiles with setTiles or find a legal pair with findPair, touch tiles by row and column, and run
 * frames so effects and the timer advance 1/60 s each. Tile ids are 0 or more and -1 marks an
 * empty cell. The tests check removal and scoring, level changes and what is saved, how timeouts
 * and pause move the layer between PLAY, TOUCH, EFFECT and PAUSE, reshuffling of a stuck board,
 * the more-games layer and the shipped level files.
 */
package com.prilatec.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.prilatec.engine.template.GameEffectButton;
import com.prilatec.game.common.PreferenceHandler;
import com.prilatec.game.common.ReadData;
import com.prilatec.game.common.UserData;
import com.prilatec.game.logic.BoardData;
import com.prilatec.game.logic.Constant;
import com.prilatec.game.logic.Point;
import com.prilatec.game.login.MainLayer;
import com.prilatec.game.login.GameLayer;
import com.prilatec.game.login.PauseLayer;
import com.prilatec.game.login.ProgressTimer;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class PairGameTest extends GameTest {

	/**
	 * Clearing the layers and showing the main layer directly skips the lobby; playing 0 is the
	 * classic mode and 1 the extended one.
	 */
	private MainLayer open(int playing) {
		PreferenceHandler.saveTutorial();
		startAndLoad();
		game.caroScreen.removeAllLayer();
		UserData.playing = playing;
		game.caroScreen.showMainLayer();
		return game.caroScreen.getMainLayer();
	}

	private void touchTile(MainLayer layer, int row, int column) {
		// Row 0 sits at the top: its centre is (NUM_ROW - 0.5) cell heights above START_Y, and the
		// last row's centre is half a cell above it.
		touch(layer, Constant.START_X + (column + 0.5f) * Constant.WIDTH_BALL,
				Constant.START_Y + (Constant.NUM_ROW - 0.5f - row) * Constant.HEIGH_BALL);
	}

	/**
	 * A pair that can be eaten, as {row, column, row, column}.
	 */
	private static int[] findPair(BoardData board) {
		for (int i = 0; i < Constant.NUM_ROW; i++) {
			for (int j = 0; j < Constant.NUM_COLUMN; j++) {
				if (board.arrayBall[i][j] < 0) {
					continue;
				}
				// updatePoint takes the column first, then the row, and sets the tile that
				// checkCanEat then measures each candidate against.
				board.updatePoint(j, i);
				for (int k = 0; k < Constant.NUM_ROW; k++) {
					for (int l = 0; l < Constant.NUM_COLUMN; l++) {
						// The first tile with any eatable partner wins; the tests index the result
						// unchecked, so they need a fresh board to hold a pair.
						if ((k != i || l != j) && board.arrayBall[k][l] >= 0 && board.checkCanEat(new Point(l, k))) {
							return new int[] {i, j, k, l};
						}
					}
				}
			}
		}
		return null;
	}

	/**
	 * Empties the board but for the given cells, each {row, column, id}, and redraws it.
	 */
	private static void setTiles(MainLayer layer, int[]... tiles) {
		for (int[] row : layer.board.arrayBall) {
			Arrays.fill(row, -1);
		}
		for (int[] tile : tiles) {
			layer.board.arrayBall[tile[0]][tile[1]] = tile[2];
		}
		layer.drawTiles();
	}

	private static int tileCount(BoardData board) {
		int count = 0;
		for (int[] row : board.arrayBall) {
			for (int value : row) {
				count += value >= 0 ? 1 : 0;
			}
		}
		return count;
	}

	private static ProgressTimer timer(MainLayer layer) {
		for (com.badlogic.gdx.scenes.scene2d.Actor actor : layer.getActors()) {
			if (actor instanceof ProgressTimer) {
				return (ProgressTimer) actor;
			}
		}
		return null;
	}

	@Test
	public void classicRemovesJoinedPairsAndRefusesOthers() {
		MainLayer layer = open(0);
		assertTrue(layer.normalMode);
		assertEquals(60, tileCount(layer.board));
		int[] pair = findPair(layer.board);
		int[] other = null;
		// other is the first tile in the pair's row, from column 1 on, whose id differs from the
		// first tile's, so touching it second must be refused.
		for (int j = 1; other == null; j++) {
			if (layer.board.arrayBall[pair[0]][j] != layer.board.arrayBall[pair[0]][pair[1]]) {
				other = new int[] {pair[0], j};
			}
		}
		touchTile(layer, pair[0], pair[1]);
		assertEquals(MainLayer.GameState.TOUCH, layer.state);
		touchTile(layer, other[0], other[1]);
		// A mismatched second touch removes nothing.
		assertEquals(60, tileCount(layer.board));
		touchTile(layer, pair[0], pair[1]);
		touchTile(layer, pair[2], pair[3]);
		// Eating a pair empties both cells at once, adds 10 points and starts the effect; 30
		// frames bring the layer back to PLAY.
		assertEquals(MainLayer.GameState.EFFECT, layer.state);
		assertEquals(-1, layer.board.arrayBall[pair[0]][pair[1]]);
		assertEquals(-1, layer.board.arrayBall[pair[2]][pair[3]]);
		assertEquals(10, layer.score);
		frames(30);
		assertEquals(MainLayer.GameState.PLAY, layer.state);
	}

	@Test
	public void touchingTheSelectionAgainDeselectsIt() {
		MainLayer layer = open(0);
		touchTile(layer, 1, 1);
		// A second touch on the selected tile returns to PLAY.
		touchTile(layer, 1, 1);
		assertEquals(MainLayer.GameState.PLAY, layer.state);
	}

	@Test
	public void clearedClassicBoardGoesToTheNextLevelAndKeepsIt() {
		MainLayer layer = open(0);
		// Two tiles of id 5 in row 2 with only empty cells between them make up the whole board,
		// so eating them clears it.
		setTiles(layer, new int[] {2, 2, 5}, new int[] {2, 7, 5});
		touchTile(layer, 2, 2);
		touchTile(layer, 2, 7);
		frames(30);
		// Clearing the board in classic mode raises both the saved level and the layer's to 2,
		// deals 60 new tiles and stores the level, which a new start reads back.
		assertEquals(2, UserData.level);
		assertEquals(2, layer.level);
		assertEquals(60, tileCount(layer.board));
		assertEquals(2, Gdx.app.getPreferences("pikachu").getInteger("level"));
		start();
		assertEquals(2, UserData.level);
	}

	@Test
	public void classicLevelMovesTilesTowardItsSide() {
		UserData.level = 2;
		PreferenceHandler.saveLevel();
		MainLayer layer = open(0);
		// The test relies on level 2 having row type 1, under which tiles in a column close up
		// toward row 0.
		assertEquals(1, ReadData.typeRow[2]);
		setTiles(layer, new int[] {1, 3, 4}, new int[] {3, 3, 6}, new int[] {5, 3, 6}, new int[] {6, 3, 8},
				new int[] {6, 4, 4});
		touchTile(layer, 3, 3);
		touchTile(layer, 5, 3);
		frames(30);
		// After the two 6s at rows 3 and 5 go, the 8 at row 6 slides up to row 2, right under the
		// 4 at row 1, and row 6 is left empty with no view.
		assertEquals(4, layer.board.arrayBall[1][3]);
		assertEquals(8, layer.board.arrayBall[2][3]);
		assertEquals(-1, layer.board.arrayBall[6][3]);
		// After 30 frames the moved tile's picture still sits 0.2 cell heights below its cell's y.
		assertEquals(layer.numbers[2][3].y - 0.2f * Constant.HEIGH_BALL, layer.numbers[2][3].ball.getY(), 0.01f);
		assertNull(layer.numbers[6][3]);
	}

	@Test
	public void extendedPlaysRandomBoardsAndCountsThem() {
		MainLayer layer = open(1);
		assertFalse(layer.normalMode);
		assertEquals(1, layer.level);
		assertEquals(60, tileCount(layer.board));
		// In extended mode clearing the board raises only the layer's level and deals a new
		// 60-tile board; the saved level stays 1.
		setTiles(layer, new int[] {1, 1, 9}, new int[] {6, 10, 9});
		touchTile(layer, 1, 1);
		touchTile(layer, 6, 10);
		frames(30);
		assertEquals(2, layer.level);
		assertEquals(60, tileCount(layer.board));
		assertEquals(1, UserData.level);
	}

	@Test
	public void timeRunningOutEndsTheGame() {
		MainLayer layer = open(0);
		int[] pair = findPair(layer.board);
		touchTile(layer, pair[0], pair[1]);
		touchTile(layer, pair[2], pair[3]);
		frames(30);
		// One frame of 1/60 s runs the nearly spent timer out.
		timer(layer).currentTime = 0.001f;
		frames(1);
		// Timing out in classic mode stores the score of 10 as the high score, resets the score,
		// deals a new board and pauses with the pause layer and popup.
		assertEquals(10, UserData.highscore);
		assertEquals(10, Gdx.app.getPreferences("pikachu").getInteger("highscore"));
		assertEquals(0, layer.score);
		assertEquals(60, tileCount(layer.board));
		assertEquals(MainLayer.GameState.PAUSE, layer.state);
		assertTrue(top() instanceof PauseLayer);
		assertTrue(utility.calls.contains("showPopup"));
	}

	@Test
	public void extendedTimeOutPausesFromLevelTwoAndKeepsTheLevel() {
		MainLayer layer = open(1);
		timer(layer).currentTime = 0.001f;
		frames(1);
		// At level 1 in extended mode a timeout changes neither level nor state and shows nothing.
		assertEquals(1, layer.level);
		assertEquals(MainLayer.GameState.PLAY, layer.state);
		assertSame(layer, top());
		assertFalse(utility.calls.contains("showPopup"));

		// From level 3 a timeout keeps the level, replaces the board object and pauses, calling
		// showAds and then showPopup and nothing else.
		layer.level = 3;
		BoardData board = layer.board;
		timer(layer).currentTime = 0.001f;
		frames(1);
		assertEquals(3, layer.level);
		assertNotSame(board, layer.board);
		assertEquals(MainLayer.GameState.PAUSE, layer.state);
		assertEquals(Arrays.asList("showAds true", "showPopup"), utility.calls);
		click(((PauseLayer) top()).btnPlay);
		assertEquals(MainLayer.GameState.PLAY, layer.state);
		assertSame(layer, top());
	}

	@Test
	public void pauseStopsTheTimerUntilPlay() {
		MainLayer layer = open(0);
		// The main layer's second button pauses.
		click(buttons(layer).get(1));
		assertEquals(MainLayer.GameState.PAUSE, layer.state);
		PauseLayer pause = (PauseLayer) top();
		float time = timer(layer).currentTime;
		// Sixty frames are one second of game time; while paused the timer must not move at all,
		// and once playing it must go down.
		frames(60);
		assertEquals(time, timer(layer).currentTime, 0);
		click(pause.btnPlay);
		assertEquals(MainLayer.GameState.PLAY, layer.state);
		frames(60);
		assertTrue(timer(layer).currentTime < time);

		// Pausing the application also pauses the layer and shows the pause layer.
		game.pause();
		assertEquals(MainLayer.GameState.PAUSE, layer.state);
		assertTrue(top() instanceof PauseLayer);
	}

	@Test
	public void stuckBoardIsReshuffled() {
		MainLayer layer = open(0);
		// After the two 2s go, four tiles remain in a square with each id on a diagonal, which the
		// test treats as having no legal pair; the layer must reshuffle them into a board with a
		// move and redraw the views to match.
		setTiles(layer, new int[] {1, 1, 2}, new int[] {1, 2, 2}, new int[] {3, 4, 0}, new int[] {3, 5, 1},
				new int[] {4, 4, 1}, new int[] {4, 5, 0});
		touchTile(layer, 1, 1);
		touchTile(layer, 1, 2);
		frames(30);
		assertEquals(4, tileCount(layer.board));
		assertTrue(layer.board.checkCanMove());
		assertEquals(layer.board.arrayBall[3][4], layer.numbers[3][4].id);
	}

	@Test
	public void moreGamesOpensTheStoreAndReturns() {
		MainLayer layer = open(0);
		// The same array object is expected back, so the trip through the more-games layer must
		// not rebuild the board.
		int[][] board = layer.board.arrayBall;
		click(buttons(layer).get(2));
		GameLayer more = game.caroScreen.getGameLayer();
		assertSame(more, top());
		List<GameEffectButton> buttons = buttons(more);
		// The first four buttons each open a store page, in this order; the fifth returns to the
		// game.
		for (int i = 0; i < 4; i++) {
			click(buttons.get(i));
		}
		assertEquals(Arrays.asList("openStore com.example.colorLinesnew", "openStore com.example.classicBrick",
				"openStore com.example.amazingTank", "openStore com.example.eggShoot"), utility.calls);
		click(buttons.get(4));
		assertSame(layer, top());
		assertSame(board, layer.board.arrayBall);
	}

	@Test
	public void shippedLevelsHaveAnEvenTileCount() {
		for (int lv = 1; lv <= 10; lv++) {
			// Levels 1 to 10 are read from the classpath; tiles leave two at a time, so each level
			// must start with a positive, even count.
			int[][] grid = ReadData.loadData(getClass().getResourceAsStream("/caro/level/" + lv + ".txt"));
			int count = 0;
			for (int[] row : grid) {
				for (int value : row) {
					count += value >= 0 ? 1 : 0;
				}
			}
			assertTrue(count > 0 && count % 2 == 0);
		}
	}
}
