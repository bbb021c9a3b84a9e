/*
 * Holds one board at a time. newBoard sets the shared Constant grid size and builds the BoardData.
 * drawTiles derives the cell size and origin into Constant and builds one Number per tile, and
 * touchDown maps touches back to cells through the same values. A matching second tile runs eat,
 * which draws the path, removes both tiles and waits 300 ms on the game's tween manager. afterEat
 * then closes gaps, checks for a cleared or stuck board and gives play back. state gates touches:
 * only PLAY and TOUCH accept them.
 */
package com.prilatec.game.login;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.prilatec.engine.core.BaseLayer;
import com.prilatec.engine.template.GameEffectButton;
import com.prilatec.engine.template.GameImage;
import com.prilatec.engine.template.GameNumberLinesGroup;
import com.prilatec.engine.template.GameParticleActor;
import com.prilatec.engine.utility.UtilityGettor;
import com.prilatec.game.MyCaro;
import com.prilatec.game.assets.CaroTexture;
import com.prilatec.game.assets.ChessSound;
import com.prilatec.game.common.PreferenceHandler;
import com.prilatec.game.common.ReadData;
import com.prilatec.game.common.UserData;
import com.prilatec.game.logic.BoardData;
import com.prilatec.game.logic.Constant;
import com.prilatec.game.logic.Direct;
import com.prilatec.game.logic.Point;
import com.prilatec.game.login.entity.Number;

import java.util.ArrayList;

/**
 * The pair game. Classic (UserData.playing 0) plays the level files in turn, extended plays random
 * boards. Two tiles of one kind joined by a path of empty cells with at most two turns are
 * removed; a cleared board, or the timer running out, starts the next one.
 */
public class MainLayer extends BaseLayer {
	/**
	 * TOUCH while a tile is selected, EFFECT while an eat waits for afterEat, PAUSE set by
	 * onPause.
	 */
	public static enum GameState {
		PLAY, TOUCH, EFFECT, PAUSE
	}

	/**
	 * Seconds for each board.
	 */
	public static final int TIME = 300;
	/**
	 * The extended board is 8 rows by 12 columns.
	 */
	public static final int EXTEND_ROW = 8;
	public static final int EXTEND_COLUMN = 12;
	/**
	 * Points added for each removed pair.
	 */
	public static final int SCORE_PAIR = 10;

	public GameState state = GameState.PLAY;
	public boolean normalMode;
	public int level;
	public int score;
	public BoardData board;
	/**
	 * The tile of each board cell, null where the cell is empty.
	 */
	public Number[][] numbers;
	/**
	 * 0 means tiles never shift; otherwise it is one more than the index into Direct.values() used
	 * by afterEat.
	 */
	private int typeRow;
	/**
	 * Null when nothing is selected; x is the column, y the row.
	 */
	private Point select;
	private ProgressTimer timer;
	private Group groupScore;
	/**
	 * The line images of the current eat, removed in afterEat.
	 */
	private ArrayList<GameImage> path = new ArrayList<GameImage>();
	/**
	 * The y of the top button row; the board is fitted into the space below it.
	 */
	private float top;

	public MainLayer(float width, float height) {
		super(width, height);
		CaroTexture texture = MyCaro.game.chessTexture;
		normalMode = UserData.playing == 0;
		// Extended mode always starts at level 1.
		level = normalMode ? UserData.level : 1;
		GameImage bg = addImage(texture.bgWhite, 1);
		bg.setSize(width, height);

		GameEffectButton btnBack = addEffectButton(texture.btnBack, texture.getScale());
		// The buttons run leftward from the right edge: back, then pause, then game, each spaced
		// by 1.2 button widths.
		btnBack.setRealX(width - btnBack.getWidth() * 1.2f);
		btnBack.setRealY(height - btnBack.getHeight() * 1.1f);
		GameEffectButton btnPause = addEffectButton(texture.btnPause, texture.getScale());
		btnPause.setRealX(btnBack.getRealX() - btnPause.getWidth() * 1.2f);
		btnPause.setRealY(btnBack.getRealY());
		GameEffectButton btnGame = addEffectButton(texture.btnGame, texture.getScale());
		btnGame.setRealX(btnPause.getRealX() - btnGame.getWidth() * 1.2f);
		btnGame.setRealY(btnBack.getRealY());
		top = btnBack.getRealY();

		// A copy, because the timer crops the region it is given.
		timer = new ProgressTimer(new TextureRegion(texture.progress), texture.getScale(), width * 0.4f);
		timer.setPosition(width * 0.03f, top + (btnBack.getHeight() - timer.getHeight()) * 0.5f);
		addActor(timer);

		btnBack.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				onBackPress();
			}
		});
		btnPause.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				ChessSound.playClick();
				onPause();
			}
		});
		btnGame.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				ChessSound.playClick();
				MyCaro.game.caroScreen.removeAllLayer();
				MyCaro.game.caroScreen.showGameLayer();
			}
		});
		// These calls come last: drawTiles needs top, and newBoard needs timer.
		updateScore(0);
		newBoard();
	}

	/**
	 * Classic loads the level's file and gives its tiles ids in pairs; extended makes a random full
	 * board.
	 */
	public void newBoard() {
		if (normalMode) {
			ReadData.loadDataLevel(UserData.level);
			int[][] grid = ReadData.level[UserData.level];
			// These shared sizes are set before the board is built, and drawTiles and touchDown
			// read them.
			Constant.NUM_ROW = grid.length;
			Constant.NUM_COLUMN = grid[0].length;
			board = new BoardData();
			board.loadGame(grid);
			board.newData();
			typeRow = ReadData.typeRow[UserData.level];
		} else {
			Constant.NUM_ROW = EXTEND_ROW;
			Constant.NUM_COLUMN = EXTEND_COLUMN;
			board = new BoardData();
			board.newGame();
			if (!board.checkCanMove()) {
				board.newData();
			}
			typeRow = 0;
		}
		// Any old selection referred to the previous board.
		select = null;
		drawTiles();
		// Each board gets a fresh TIME-second countdown.
		timer.startTime(TIME);
		state = GameState.PLAY;
	}

	/**
	 * Lays the tiles out anew from the board, in cells that fill the space under the buttons.
	 */
	public void drawTiles() {
		// The old tile actors are removed first so that no stale tile stays on the stage.
		if (numbers != null) {
			for (Number[] row : numbers) {
				for (Number number : row) {
					if (number != null) {
						number.ball.remove();
						number.image.remove();
					}
				}
			}
		}
		// The cell is square and is the smaller of the two fits. Example: width 800, top 420, 12
		// columns, 8 rows gives min(64, 50.4) = 50.4, so START_X = (800 - 604.8) / 2 = 97.6 and
		// START_Y = (420 - 403.2) / 2 = 8.4.
		float cell = Math.min(getWidth() * 0.96f / Constant.NUM_COLUMN, top * 0.96f / Constant.NUM_ROW);
		Constant.WIDTH_BALL = cell;
		Constant.HEIGH_BALL = cell;
		Constant.START_X = (getWidth() - cell * Constant.NUM_COLUMN) * 0.5f;
		Constant.START_Y = (top - cell * Constant.NUM_ROW) * 0.5f;
		numbers = new Number[Constant.NUM_ROW][Constant.NUM_COLUMN];
		for (int i = 0; i < Constant.NUM_ROW; i++) {
			for (int j = 0; j < Constant.NUM_COLUMN; j++) {
				// Negative values mark empty cells, which get no tile.
				if (board.arrayBall[i][j] >= 0) {
					Number number = new Number();
					number.setPosition(cellX(j), cellY(i));
					number.setNumber(board.arrayBall[i][j]);
					number.addToParent(this);
					numbers[i][j] = number;
				}
			}
		}
	}

	private float cellX(int column) {
		return Constant.START_X + column * Constant.WIDTH_BALL;
	}

	/**
	 * Row 0 is the top row.
	 */
	private float cellY(int row) {
		// Flips the row, so with 8 rows, row 0 is drawn at START_Y + 7 cells.
		return Constant.START_Y + (Constant.NUM_ROW - 1 - row) * Constant.HEIGH_BALL;
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		// Buttons and other actors get the touch first.
		if (super.touchDown(screenX, screenY, pointer, button)) {
			return true;
		}
		Vector2 point = screenToStageCoordinates(new Vector2(screenX, screenY));
		// This is the inverse of cellX and cellY. Floor makes points left of or below the board
		// give negative indices, which the range check rejects. Example: y = START_Y + half a cell
		// gives floor 0, which is row NUM_ROW - 1.
		int column = (int) Math.floor((point.x - Constant.START_X) / Constant.WIDTH_BALL);
		int row = Constant.NUM_ROW - 1 - (int) Math.floor((point.y - Constant.START_Y) / Constant.HEIGH_BALL);
		if (row >= 0 && row < Constant.NUM_ROW && column >= 0 && column < Constant.NUM_COLUMN) {
			touchTile(row, column);
		}
		// The touch is consumed even when it falls outside the board.
		return true;
	}

	/**
	 * Selects the tile; touching it again deselects it, and a second tile that can be eaten with
	 * the selected one removes both. Any other tile becomes the selection.
	 */
	public void touchTile(int row, int column) {
		// Touches are ignored during EFFECT and PAUSE and on empty cells.
		if ((state != GameState.PLAY && state != GameState.TOUCH) || board.arrayBall[row][column] < 0) {
			return;
		}
		Point point = new Point(column, row);
		if (select != null) {
			Point old = select;
			// The previous selection is always cleared before the new cell is tested.
			numbers[old.y][old.x].setSelect(false);
			select = null;
			state = GameState.PLAY;
			if (old.x == column && old.y == row) {
				return;
			}
			// The board got the old selection through updatePoint when it was chosen; checkCanEat
			// is asked only about the new cell.
			if (board.checkCanEat(point)) {
				eat(old, point);
				return;
			}
		}
		// A tile that cannot be eaten with the old one falls through and becomes the new
		// selection.
		numbers[row][column].setSelect(true);
		board.updatePoint(column, row);
		select = point;
		state = GameState.TOUCH;
		ChessSound.playTouch();
	}

	private void eat(final Point first, final Point second) {
		// EFFECT blocks touches until afterEat runs.
		state = GameState.EFFECT;
		// The path is fetched before either tile is cleared; each pair of consecutive points
		// becomes one line segment.
		ArrayList<Point> way = board.getWay(second);
		for (int i = 0; i + 1 < way.size(); i++) {
			drawPath(way.get(i), way.get(i + 1));
		}
		removeTile(first);
		removeTile(second);
		ChessSound.playEat1();
		updateScore(score + SCORE_PAIR);
		// If newBoard replaces the board within the 300 ms, for example through endGame, the
		// callback sees a different board and does nothing.
		final BoardData eaten = board;
		MyCaro.game.call(new TweenCallback() {
			@Override
			public void onEvent(int type, BaseTween<?> source) {
				if (board == eaten) {
					afterEat(first, second);
				}
			}
		}, 300f);
	}

	private void drawPath(Point from, Point to) {
		// The line is 10% of a cell thick and runs between cell centres. Example: centres (100,50)
		// and (300,50) with a 50 cell give bounds x 97.5, y 47.5, width 205, height 5.
		float thick = Constant.WIDTH_BALL * 0.1f;
		float x1 = cellX(from.x) + Constant.WIDTH_BALL * 0.5f, y1 = cellY(from.y) + Constant.HEIGH_BALL * 0.5f;
		float x2 = cellX(to.x) + Constant.WIDTH_BALL * 0.5f, y2 = cellY(to.y) + Constant.HEIGH_BALL * 0.5f;
		GameImage line = addImage(MyCaro.game.chessTexture.green, 1);
		line.setBounds(Math.min(x1, x2) - thick * 0.5f, Math.min(y1, y2) - thick * 0.5f,
				Math.abs(x1 - x2) + thick, Math.abs(y1 - y2) + thick);
		path.add(line);
	}

	private void removeTile(Point point) {
		// The board value is set to -1 so the cell counts as empty.
		board.updateValue(point.y, point.x, -1);
		numbers[point.y][point.x].ball.remove();
		numbers[point.y][point.x].image.remove();
		numbers[point.y][point.x] = null;
		// The particle is placed at the cell centre and removes itself when it finishes.
		GameParticleActor particle = new GameParticleActor(MyCaro.game.particleTexture.picachu);
		particle.setPosition(cellX(point.x) + Constant.WIDTH_BALL * 0.5f, cellY(point.y) + Constant.HEIGH_BALL * 0.5f);
		addActor(particle);
		particle.start();
	}

	/**
	 * After the path has shown: classic closes the gaps, then a cleared board goes on to the next
	 * and a board with no pair left is reshuffled.
	 */
	private void afterEat(Point first, Point second) {
		for (GameImage line : path) {
			line.remove();
		}
		path.clear();
		// typeRow 1 selects Direct.values()[0]. The first tile's line shifts before the second's.
		if (normalMode && typeRow > 0) {
			Direct direct = Direct.values()[typeRow - 1];
			shift(direct, first);
			shift(direct, second);
		}
		if (board.checkEnd()) {
			if (normalMode) {
				// Classic levels run 1 to 10 and then wrap back to 1; the new level is saved.
				UserData.level = UserData.level >= 10 ? 1 : UserData.level + 1;
				PreferenceHandler.saveLevel();
				level = UserData.level;
			} else {
				level++;
			}
			ChessSound.playWin();
			newBoard();
			return;
		}
		// This check runs after the shifts, on the final layout.
		if (!board.checkCanMove()) {
			board.newData();
			drawTiles();
		}
		// A pause taken during the effect is kept; only EFFECT goes back to PLAY.
		if (state == GameState.EFFECT) {
			state = GameState.PLAY;
		}
	}

	/**
	 * Moves the tiles of the removed cell's column (NORTH, SOUTH) or row (RIGHT, LEFT) together
	 * toward that side.
	 */
	private void shift(Direct direct, Point removed) {
		boolean vertical = direct == Direct.NORTH || direct == Direct.SOUTH;
		boolean toStart = direct == Direct.NORTH || direct == Direct.LEFT;
		// Only indices 1 to count - 2 are read or moved, so the first and last cells of the line
		// never change.
		int count = vertical ? Constant.NUM_ROW : Constant.NUM_COLUMN;
		int step = toStart ? 1 : -1;
		// Example: NORTH with 6 rows and tiles at rows 2 and 4. Row 1 is empty; row 2 moves to 1
		// and target becomes 2; row 4 moves to 2.
		int target = toStart ? 1 : count - 2;
		for (int k = target; k >= 1 && k <= count - 2; k += step) {
			int row = vertical ? k : removed.y;
			int column = vertical ? removed.x : k;
			if (board.arrayBall[row][column] >= 0) {
				int toRow = vertical ? target : row;
				int toColumn = vertical ? column : target;
				// A tile already at target stays put, but target still advances past it.
				if (k != target) {
					board.arrayBall[toRow][toColumn] = board.arrayBall[row][column];
					board.arrayBall[row][column] = -1;
					// The board array and numbers move together, so touch lookups keep finding the
					// right tile.
					Number number = numbers[row][column];
					numbers[toRow][toColumn] = number;
					numbers[row][column] = null;
					float dx = cellX(toColumn) - cellX(column);
					float dy = cellY(toRow) - cellY(row);
					number.runAction(dx, dy);
					number.x += dx;
					number.y += dy;
				}
				target += step;
			}
		}
	}

	private void updateScore(int value) {
		score = value;
		if (groupScore != null) {
			groupScore.remove();
		}
		// The digit group is rebuilt on each change and placed at 47% of the width, level with the
		// timer.
		groupScore = GameNumberLinesGroup.convertNum(score, MyCaro.game.chessTexture.digits,
				MyCaro.game.chessTexture.getScale(), 0);
		groupScore.setPosition(getWidth() * 0.47f, timer.getY());
		addActor(groupScore);
	}

	/**
	 * Time is up: a new best is kept, and a new board starts with score 0 at the level reached.
	 */
	public void endGame() {
		timer.stopTime();
		// Each mode keeps its own best score.
		if (normalMode && score > UserData.highscore) {
			UserData.highscore = score;
			PreferenceHandler.saveScore(score);
		} else if (!normalMode && score > UserData.highscoreExtend) {
			UserData.highscoreExtend = score;
			PreferenceHandler.saveScoreExtend(score);
		}
		ChessSound.playLose();
		updateScore(0);
		newBoard();
	}

	public void onPause() {
		// Pausing does nothing while this layer is hidden.
		if (visible) {
			state = GameState.PAUSE;
			UtilityGettor.inst().showAds(true);
			MyCaro.game.caroScreen.showPauseLayer();
		}
	}

	@Override
	public void onBackPress() {
		ChessSound.playClick();
		// Leaving PAUSE here lets the board accept touches when the layer is shown again.
		if (state == GameState.PAUSE) {
			state = GameState.PLAY;
		}
		MyCaro.game.caroScreen.removeAllLayer();
		MyCaro.game.caroScreen.showLobbyLayer();
	}
}
