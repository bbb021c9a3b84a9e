/*
 * Runs a lines-style ball game on a square grid drawn over a background image. Taps become
 * select-and-move actions on a BoardData model, and a grid of BallAnimation actors mirrors that
 * model. Board values 1 to 7 are full balls and 8 to 14 are small preview balls in the same seven
 * colours. touchDown selects a ball, asks the board for a path, and decides whether new balls
 * spawn; doMoveBall then tweens a ball along the path, places it and calls checkEatPoint. The
 * grow, score and undo state pass through shared fields between the tap and the tween callbacks,
 * and score, high score and the saved game go to UserData and PreferenceHandler.
 */
package com.prilatec.game.lines;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.AlphaAction;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.prilatec.engine.core.BaseLayer;
import com.prilatec.engine.template.GameEffectButton;
import com.prilatec.engine.template.GameImage;
import com.prilatec.engine.template.GameNumberLinesGroup;
import com.prilatec.engine.template.GameParticleActor;
import com.prilatec.engine.utility.UtilityGettor;
import com.prilatec.game.MyCaro;
import com.prilatec.game.assets.ChessSound;
import com.prilatec.game.common.PreferenceHandler;
import com.prilatec.game.common.UserData;
import com.prilatec.game.logic.Point;

import java.util.ArrayList;

public class LinesLayer extends BaseLayer implements BallAnimation.IFinishEffectListener {
	/**
	 * Score captured just before the last move; undo restores it.
	 */
	int oldScore;
	/**
	 * Set when a move finishes animating and cleared after an undo, so the undo button allows only
	 * one step back.
	 */
	public boolean canUndo = false;
	Label addScore;

	/**
	 * PLAY means no ball is selected, TOUCH means one is selected and jumping, and MOVE means a
	 * ball is travelling, during which board taps are ignored; nothing in this class assigns
	 * NORMAL, though touchDown accepts taps in it.
	 */
	public static enum GameState {
		PLAY, NORMAL, MOVE, TOUCH
	}

	Group groupScore;
	Group highScore;
	int score;
	public BoardData board;
	public int countTouch;
	private GameEffectButton btnBack;
	private GameEffectButton btnSound;
	private GameEffectButton btnHelp;
	private GameEffectButton btnUndo;
	GameState gameState;
	GameImage bgGame;
	BallAnimation[][] arrayBall;
	/**
	 * Value each actor currently shows; -1 matches no board value, so it forces updateViewBall to
	 * redraw that cell.
	 */
	int[][] arrayOldBall;
	/**
	 * Board values copied just before a move; undo loads them back.
	 */
	int[][] saveBall;
	GameImage[] arrayNext;
	GameImage ballMove;
	/**
	 * -1 means no ball is selected; currentColumn is only meaningful while currentRow is 0 or
	 * more.
	 */
	public int currentRow = -1, currentColumn;
	/**
	 * Cells changed by the last move (the destination plus any grown previews); line checks start
	 * only from these cells.
	 */
	ArrayList<Point> arrayChange;
	public int countMatch;
	/**
	 * Destination of the moving ball, read by doMoveBall once the tween chain ends.
	 */
	public int nextRow, nextColumn;
	/**
	 * True when the move formed no line of five, so previews grow and new ones are drawn.
	 */
	public boolean genNext = false;
	/**
	 * Preview value that sat on the destination when the move completed a line; positionSaveBall
	 * holds its cell as row * SIZE + column so onFinish can put it back after the line is cleared.
	 */
	public int valueSaveBall;
	public int positionSaveBall;
	public float SPEED;
	/**
	 * Seconds accumulated since the last popup, advanced in act.
	 */
	public float time = 0;
	private Image bgDark;

	public LinesLayer(float width, float height) {
		super(width, height);
		// add button
		btnBack = addEffectButton(
				MyCaro.game.chessTexture.btnBack,
				MyCaro.game.chessTexture.getScale());
		// Buttons are right-aligned along the top: back sits in the corner, and each following
		// button is placed 1.15 of its width to the left of the previous one.
		btnBack.setRealX(getWidth() - btnBack.getWidth() * 1.15f);
		btnBack.setRealY(getHeight() - btnBack.getHeight() * 1.3f);
		btnSound = addEffectButton(MyCaro.game.chessTexture.btnSoundOff,
				MyCaro.game.chessTexture.btnSoundOn, MyCaro.game.chessTexture.getScale());
		btnSound.setRealX(btnBack.getRealX() - btnSound.getWidth() * 1.15f);
		btnSound.setRealY(btnBack.getRealY());
		btnSound.setChecked(UserData.sound);

		btnHelp = addEffectButton(MyCaro.game.chessTexture.btnHelp, MyCaro.game.chessTexture.getScale());
		btnHelp.setRealX(btnSound.getRealX() - btnHelp.getWidth() * 1.15f);
		btnHelp.setRealY(btnBack.getRealY());
		btnUndo = addEffectButton(
				MyCaro.game.chessTexture.btnUndo,
				MyCaro.game.chessTexture.getScale());
		btnUndo.setRealX(btnHelp.getRealX() - btnUndo.getWidth() * 1.15f);
		btnUndo.setRealY(btnBack.getRealY());

		initListener();
		bgGame = addImage(MyCaro.game.chessTexture.bkg, 1.0f);
		// Scaling to the full layer height keeps the aspect ratio, and the background is then
		// centred horizontally.
		float scale = getHeight() / bgGame.getHeight();
		bgGame.setWidth(bgGame.getWidth() * scale);
		bgGame.setHeight(getHeight());
		bgGame.setX(width * 0.5f - bgGame.getWidth() * 0.5f);
		bgGame.setY(0);

		board = new BoardData();
		board.reset();

		// gen Ball
		arrayBall = new BallAnimation[BoardData.SIZE][BoardData.SIZE];
		arrayOldBall = new int[BoardData.SIZE][BoardData.SIZE];
		saveBall = new int[BoardData.SIZE][BoardData.SIZE];
		for (int i = 0; i < BoardData.SIZE; i++) {
			for (int j = 0; j < BoardData.SIZE; j++) {
				arrayBall[i][j] = new BallAnimation(0.25f,
						MyCaro.game.chessTexture.bubble,
						MyCaro.game.chessTexture.getScale());
				arrayBall[i][j].setState(BallAnimation.BallState.NORMAL);
				// Each cell is bgGame width / SIZE wide and the ball fills 80% of it; the centred
				// origin lets scale effects grow from the middle.
				arrayBall[i][j].setWidth(bgGame.getWidth() / BoardData.SIZE * 0.8f);
				arrayBall[i][j].setHeight(arrayBall[i][j].getWidth());
				arrayBall[i][j].setOrigin(arrayBall[i][j].getWidth() * 0.5f,
						arrayBall[i][j].getHeight() * 0.5f);
				// Column j maps to x and row i to y from the bottom of the background, both using
				// the width, so the grid is square, row 0 is the lowest row and the ball sits
				// centred in its cell.
				arrayBall[i][j].setX(bgGame.getX() + j * bgGame.getWidth()
						/ BoardData.SIZE + bgGame.getWidth() / BoardData.SIZE * 0.5f
						- arrayBall[i][j].getWidth() * 0.5f);
				arrayBall[i][j].setY(bgGame.getY() + i * bgGame.getWidth()
						/ BoardData.SIZE + bgGame.getWidth() / BoardData.SIZE * 0.5f
						- arrayBall[i][j].getWidth() * 0.5f);
				addActor(arrayBall[i][j]);
				// Stays hidden until updateViewBall shows the cells that hold a ball.
				arrayBall[i][j].setVisible(false);
			}
		}

		// gen ball next;
		arrayNext = new GameImage[3];
		for (int i = 0; i < arrayNext.length; i++) {
			arrayNext[i] = addImage(MyCaro.game.chessTexture.bubble.get(0), 1.0f);
			arrayNext[i].setWidth(bgGame.getHeight() * 0.1f);
			arrayNext[i].setHeight(arrayNext[i].getWidth());
			// Offsets of (i - 1) widths put the three previews left of, on and right of the centre
			// line.
			arrayNext[i].setX(bgGame.getX() + bgGame.getWidth() * 0.5f
					- arrayNext[i].getWidth() * 0.5f + (i - 1)
					* arrayNext[i].getWidth());
			// Vertical centre at 0.9 + 0.045 = 0.945 of the background height, the same band the
			// score digits use.
			arrayNext[i].setY(bgGame.getY() + bgGame.getHeight() * 0.9f
					+ bgGame.getHeight() * 0.09f * 0.5f
					- arrayNext[i].getHeight() * 0.5f);
		}
		// newGame must run before updateHighScore, because updateHighScore aligns with groupScore,
		// which only updateScore creates.
		newGame();
		ballMove = addImage(MyCaro.game.chessTexture.bubble.get(0), 1.0f);
		// The travelling ball is drawn at 75% of a board ball's width.
		ballMove.setWidth(arrayBall[0][0].getWidth() * 0.75f);
		ballMove.setHeight(ballMove.getWidth());
		ballMove.setVisible(false);
		arrayChange = new ArrayList<Point>();
		updateHighScore();

		bgDark = addImage(
				MyCaro.game.chessTexture.bgDark,
				MyCaro.game.chessTexture.getScale());
		// bgDark covers the layer for the fade in show(); it ignores touches, so the board stays
		// usable while it fades.
		bgDark.setVisible(false);
		bgDark.setTouchable(Touchable.disabled);
		bgDark.setSize(getWidth(), getHeight());
		// Group.addActor first removes an actor from its parent, so this moves bgDark to the end
		// of the child list and draws it above everything added earlier.
		this.addActor(bgDark);
	}

	/**
	 * Sets the cell actor's texture and state from the board value: 1 to 7 use bubble value - 1 at
	 * full size, and 8 to 14 use bubble value - 8 in SMALL state, so value 10 shows bubble 2
	 * small. Any other value leaves the actor untouched, so callers hide empty cells themselves.
	 */
	public void genBall(int row, int column) {
		switch (board.arrayBall[row][column]) {
		case 1:
			arrayBall[row][column].setDrawable(new TextureRegionDrawable(
					MyCaro.game.chessTexture.bubble.get(0)));
			arrayBall[row][column].setVisible(true);
			arrayBall[row][column].setState(BallAnimation.BallState.NORMAL);
			break;
		case 2:
			arrayBall[row][column].setDrawable(new TextureRegionDrawable(
					MyCaro.game.chessTexture.bubble.get(1)));
			arrayBall[row][column].setVisible(true);
			arrayBall[row][column].setState(BallAnimation.BallState.NORMAL);
			break;
		case 3:
			arrayBall[row][column].setDrawable(new TextureRegionDrawable(
					MyCaro.game.chessTexture.bubble.get(2)));
			arrayBall[row][column].setVisible(true);
			arrayBall[row][column].setState(BallAnimation.BallState.NORMAL);
			break;
		case 4:
			arrayBall[row][column].setDrawable(new TextureRegionDrawable(
					MyCaro.game.chessTexture.bubble.get(3)));
			arrayBall[row][column].setVisible(true);
			arrayBall[row][column].setState(BallAnimation.BallState.NORMAL);
			break;
		case 5:
			arrayBall[row][column].setDrawable(new TextureRegionDrawable(
					MyCaro.game.chessTexture.bubble.get(4)));
			arrayBall[row][column].setVisible(true);
			arrayBall[row][column].setState(BallAnimation.BallState.NORMAL);
			break;
		case 6:
			arrayBall[row][column].setDrawable(new TextureRegionDrawable(
					MyCaro.game.chessTexture.bubble.get(5)));
			arrayBall[row][column].setVisible(true);
			arrayBall[row][column].setState(BallAnimation.BallState.NORMAL);
			break;
		case 7:
			arrayBall[row][column].setDrawable(new TextureRegionDrawable(
					MyCaro.game.chessTexture.bubble.get(6)));
			arrayBall[row][column].setVisible(true);
			arrayBall[row][column].setState(BallAnimation.BallState.NORMAL);
			break;
		case 8:
			arrayBall[row][column].setDrawable(new TextureRegionDrawable(
					MyCaro.game.chessTexture.bubble.get(0)));
			arrayBall[row][column].setVisible(true);
			arrayBall[row][column].setState(BallAnimation.BallState.SMALL);
			break;
		case 9:
			arrayBall[row][column].setDrawable(new TextureRegionDrawable(
					MyCaro.game.chessTexture.bubble.get(1)));
			arrayBall[row][column].setVisible(true);
			arrayBall[row][column].setState(BallAnimation.BallState.SMALL);
			break;
		case 10:
			arrayBall[row][column].setDrawable(new TextureRegionDrawable(
					MyCaro.game.chessTexture.bubble.get(2)));
			arrayBall[row][column].setVisible(true);
			arrayBall[row][column].setState(BallAnimation.BallState.SMALL);
			break;
		case 11:
			arrayBall[row][column].setDrawable(new TextureRegionDrawable(
					MyCaro.game.chessTexture.bubble.get(3)));
			arrayBall[row][column].setVisible(true);
			arrayBall[row][column].setState(BallAnimation.BallState.SMALL);
			break;
		case 12:
			arrayBall[row][column].setDrawable(new TextureRegionDrawable(
					MyCaro.game.chessTexture.bubble.get(4)));
			arrayBall[row][column].setVisible(true);
			arrayBall[row][column].setState(BallAnimation.BallState.SMALL);
			break;
		case 13:
			arrayBall[row][column].setDrawable(new TextureRegionDrawable(
					MyCaro.game.chessTexture.bubble.get(5)));
			arrayBall[row][column].setVisible(true);
			arrayBall[row][column].setState(BallAnimation.BallState.SMALL);
			break;
		case 14:
			arrayBall[row][column].setDrawable(new TextureRegionDrawable(
					MyCaro.game.chessTexture.bubble.get(6)));
			arrayBall[row][column].setVisible(true);
			arrayBall[row][column].setState(BallAnimation.BallState.SMALL);
			break;
		}
	}

	/**
	 * Redraws only the filled cells whose value differs from arrayOldBall and then records the new
	 * value; cells of 0 or less are hidden without touching the cache.
	 */
	public void updateViewBall() {
		for (int i = 0; i < BoardData.SIZE; i++) {
			for (int j = 0; j < BoardData.SIZE; j++) {
				if (board.arrayBall[i][j] > 0) {
					if (board.arrayBall[i][j] != arrayOldBall[i][j]) {
						genBall(i, j);
						arrayOldBall[i][j] = board.arrayBall[i][j];
					}
				} else {
					arrayBall[i][j].setVisible(false);
				}
			}
		}
	}

	/**
	 * Fills the preview strip in row-major scan order, one image per cell holding 8 or more, using
	 * bubble value - 8, and hides the unused slots; the board must hold at most three such cells,
	 * the length of arrayNext.
	 */
	public void updateNextBall() {
		int count = 0;
		for (int i = 0; i < BoardData.SIZE; i++) {
			for (int j = 0; j < BoardData.SIZE; j++) {
				if (board.arrayBall[i][j] >= 8) {
					arrayNext[count]
							.setDrawable(new TextureRegionDrawable(
									MyCaro.game.chessTexture.bubble.get(board.arrayBall[i][j] - 8)));
					arrayNext[count].setVisible(true);
					count++;
				}
			}
		}
		for (int i = count; i < 3; i++) {
			arrayNext[i].setVisible(false);
		}
	}

	/**
	 * Resumes the stored board and score when UserData.isPlayingLines is set; otherwise it starts
	 * a fresh board at score 0.
	 */
	public void newGame() {
		if (UserData.isPlayingLines) {
			board.loadGame();
			updateScore(UserData.saveScoreLines);
		} else {
			board.newGame();
			updateScore(0);
		}
		oldScore = score;
		for (int i = 0; i < BoardData.SIZE; i++) {
			for (int j = 0; j < BoardData.SIZE; j++) {
				// Resetting every cache entry makes the following updateViewBall redraw every
				// cell.
				arrayOldBall[i][j] = -1;
				// Seeding saveBall and oldScore lets an undo before the first move return to the
				// starting board.
				saveBall[i][j] = board.arrayBall[i][j];
			}
		}
		updateNextBall();
		updateViewBall();
		// Marks a game as in progress, so leaving and returning resumes it instead of starting
		// over.
		UserData.isPlayingLines = true;
		gameState = GameState.PLAY;
		canUndo = false;
        UtilityGettor.inst().showAds(false);
	}

	private void initListener() {
		btnBack.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				onBackPress();
			}
		});
		btnHelp.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				ChessSound.playClick();
				MyCaro.game.caroScreen.showLinesHelpLayer();
			}
		});
		btnSound.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				ChessSound.playClick();
				// The button's checked state is the sound setting, and it is saved at once.
				UserData.sound = btnSound.isChecked();
				PreferenceHandler.saveSound();
			}
		});
		btnUndo.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				ChessSound.playClick();
				// canUndo is set at the end of doMoveBall and cleared here after undo, so each
				// finished move allows one undo.
				if (canUndo) {
					undo();
					canUndo = false;
				} else {
					UtilityGettor.inst().toast("Can't undo. You only undo one move.",true);
				}
			}
		});
	}

	@Override
	public boolean touchDown(int x, int y, int pointer, int button) {
		// Screen y grows downward while board rows count up from the bottom, so y is flipped
		// against the layer height.
		int convertY = (int) (getHeight() - y);
		if (convertY < bgGame.getY()) {
			return super.touchDown(x, y, pointer, button);
		}
		// Both axes divide by the background width because cells are square; e.g. with a 720-wide
		// background and a SIZE of 9, a tap 200 above the board bottom gives 200 * 9 / 720 = 2.5,
		// truncated to row 2, while taps above the grid give a row of SIZE or more and are
		// rejected below.
		int positionRow = (int) ((convertY - bgGame.getY()) * BoardData.SIZE / bgGame.getWidth());
		int positionColumn = (int) ((x - bgGame.getX()) * BoardData.SIZE / bgGame.getWidth());

		if (positionRow < 0 || positionColumn < 0 || positionRow >= BoardData.SIZE
				|| positionColumn >= BoardData.SIZE
				|| (gameState != GameState.NORMAL && gameState != GameState.PLAY && gameState != GameState.TOUCH)) {
			return super.touchDown(x, y, pointer, button);
		} else {
			// Only full balls (1 to 7) can be selected; empty cells and previews are move targets.
			if (board.arrayBall[positionRow][positionColumn] >= 1
					&& board.arrayBall[positionRow][positionColumn] <= 7) {
				// touching the selected ball again deselects it
				if (arrayBall[positionRow][positionColumn].state == BallAnimation.BallState.JUMP) {

					arrayBall[positionRow][positionColumn]
							.setState(BallAnimation.BallState.NORMAL);
					gameState = GameState.PLAY;
					currentRow = -1;
				} else {
					// The previously selected ball stops jumping, so at most one ball is selected.
					if (currentRow >= 0) {
						arrayBall[currentRow][currentColumn]
								.setState(BallAnimation.BallState.NORMAL);
					}
					arrayBall[positionRow][positionColumn]
							.setState(BallAnimation.BallState.JUMP);
					arrayBall[positionRow][positionColumn].start();
					arrayBall[positionRow][positionColumn].setLoop(true);
					// Passes column first and then row, unlike the row-first updateValue calls.
					board.updatePoint(positionColumn, positionRow);
					gameState = GameState.TOUCH;
					currentRow = positionRow;
					currentColumn = positionColumn;
				}
				ChessSound.playTouch();
			} else {
				// set way here
				if (gameState == GameState.TOUCH) {
					// setWay fills board.arrayPoint with the path; an empty list means the target
					// is unreachable, and the crack sound plays instead.
					board.setWay(positionRow, positionColumn);
					if (board.arrayPoint.size() > 0) {
						gameState = GameState.MOVE;
						// The division is done in integers before conversion: a 4-step path gives
						// 25 per step and a 3-step path gives 33, so the whole trip stays near 100
						// whatever the length.
						SPEED = 100 / board.arrayPoint.size();
						ballMove.setVisible(true);
						// The travelling image takes the selected ball's colour, value - 1 into
						// bubble.
						ballMove.setDrawable(new TextureRegionDrawable(
								MyCaro.game.chessTexture.bubble
										.get(board.arrayBall[currentRow][currentColumn] - 1)));
						ballMove.setX(arrayBall[currentRow][currentColumn]
								.getX()
								+ arrayBall[currentRow][currentColumn]
										.getWidth()
								* 0.5f - ballMove.getWidth() * 0.5f);
						ballMove.setY(arrayBall[currentRow][currentColumn]
								.getY()
								+ arrayBall[currentRow][currentColumn]
										.getWidth()
								* 0.5f - ballMove.getWidth() * 0.5f);
						ChessSound.playMove();

						// save board and score for undo
						oldScore = score;
						for (int i = 0; i < BoardData.SIZE; i++) {
							for (int j = 0; j < BoardData.SIZE; j++) {
								saveBall[i][j] = board.arrayBall[i][j];
							}
						}
						// doMoveBall only starts the first tween and returns; its final branch
						// runs later from a tween callback, after this method has set nextRow,
						// nextColumn and genNext.
						doMoveBall();
						arrayBall[currentRow][currentColumn].setVisible(false);
						int saveValue = board.arrayBall[currentRow][currentColumn];
						// Value under the destination, which may be a preview (8 or more) that the
						// moving ball now covers.
						int saveValue2 = board.arrayBall[positionRow][positionColumn];
						board.updateValue(currentRow, currentColumn, -1);
						board.updateValue(positionRow, positionColumn,
								saveValue);
						// Clearing the cache for the emptied source cell makes it take part in the
						// next refresh.
						arrayOldBall[currentRow][currentColumn] = -1;
						arrayOldBall[positionRow][positionColumn] = board.arrayBall[currentRow][currentColumn];
						// gen ball
						currentRow = -1;
						nextRow = positionRow;
						nextColumn = positionColumn;
						arrayChange.clear();

						// Point takes the column as x and the row as y, and arrayChange entries
						// are read back the same way.
						arrayChange.add(new Point(positionColumn, positionRow));
						// The ball already sits at its destination on the board, so this decides
						// whether it completes a line.
						checkGenNextBall();

						// A covered preview is handled in one of two ways: with no line, its value
						// goes to board.randomReplace; with a line, it is stored here and put back
						// by onFinish once the line is cleared.
						if (saveValue2 >= 8) {
							if (genNext) {
								board.randomReplace(saveValue2);
								updateViewBall();
								valueSaveBall = 0;
							} else {
								valueSaveBall = saveValue2;
								// Flattens the cell into one int; e.g. for a SIZE of 9, row 3
								// column 4 gives 31, which onFinish decodes as 31 / 9 = 3 and 31 %
								// 9 = 4.
								positionSaveBall = positionRow * BoardData.SIZE
										+ positionColumn;
							}
						} else {
							valueSaveBall = 0;
						}

						// The previews grow right away, while the moved ball is still travelling.
						if (genNext) {
							makeBiggerBall();

						}

					} else {
						ChessSound.playCrack();
					}
				}
			}

			return super.touchDown(x, y, pointer, button);
		}
	}

	/**
	 * Collects into board.result the balls that board.getListBall finds from every changed cell;
	 * fewer than 5 means no line, so genNext is set and this turn spawns balls.
	 */
	public void checkGenNextBall() {
		board.result.clear();
		for (int i = 0; i < arrayChange.size(); i++) {
			board.getListBall(arrayChange.get(i).y, arrayChange.get(i).x);
		}
		if (board.result.size() < 5) {
			genNext = true;
		} else {
			genNext = false;
		}

	}

	/**
	 * Turns every preview into a full ball of the same colour by subtracting 7 (8 becomes 1, 14
	 * becomes 7), starts its grow effect, and adds the cell to arrayChange so checkEatPoint can
	 * score any line it forms.
	 */
	public void makeBiggerBall() {
		for (int i = 0; i < BoardData.SIZE; i++) {
			for (int j = 0; j < BoardData.SIZE; j++) {
				if (board.arrayBall[i][j] >= 8) {
					arrayBall[i][j].setState(BallAnimation.BallState.BIGGER);
					arrayBall[i][j].start();
					board.updateValue(i, j, board.arrayBall[i][j] - 7);
					arrayChange.add(new Point(j, i));
				}
			}
		}
		// When the board reports the game over, the in-progress flag is cleared and saved so the
		// next visit starts fresh, the score layer shows the final score, and undo is disabled.
		if (board.checkEndGame()) {
			ChessSound.playLose();
			UserData.isPlayingLines = false;
			PreferenceHandler.saveLines();
			MyCaro.game.caroScreen.showLinesScoreLayer(score);
			canUndo = false;
			UtilityGettor.inst().showPopup();
			UtilityGettor.inst().showAds(true);
		}
	}

	/**
	 * Each call removes the last point of board.arrayPoint and tweens ballMove to that cell; the
	 * tween's completion callback calls doMoveBall again, so the path is consumed from the end of
	 * the list until it is empty.
	 */
	public void doMoveBall() {
		// run effect here
		if (board.arrayPoint.size() > 0) {
			// These locals shadow the fields nextRow and nextColumn; the fields, which hold the
			// destination, are read only in the else branch.
			int nextRow = board.arrayPoint.get(board.arrayPoint.size() - 1).y;
			int nextColumn = board.arrayPoint.get(board.arrayPoint.size() - 1).x;
			board.arrayPoint.remove(board.arrayPoint.size() - 1);

			// The target is the lower-left corner of that cell's ball actor.
			Tween.to(ballMove, 10, SPEED)
					.target(arrayBall[nextRow][nextColumn].getX(),
							arrayBall[nextRow][nextColumn].getY())
					.setCallback(new TweenCallback() {

						@Override
						public void onEvent(int type, BaseTween<?> source) {
							doMoveBall();
						}
					}).start(MyCaro.game.tweenManger);
		} else {
			// At the end of the path, the ball appears at its destination and new previews are
			// drawn only when no line was made. The view then refreshes, and checkEatPoint clears
			// any lines from arrayChange before undo is allowed.
			ballMove.setVisible(false);
			genBall(nextRow, nextColumn);
			if (genNext) {
				board.randomNext();
			}

			updateNextBall();
			updateViewBall();
			gameState = GameState.PLAY;
			checkEatPoint();
			canUndo = true;
		}

	}

	@Override
	public void act(float delta) {
		time += delta;
		// The threshold is drawn again each frame, between 360 and 420 seconds, so a popup appears
		// once the accumulated time passes one of these draws, and the timer then restarts.
		if (time >= 360 + Math.random() * 60) {
			time = 0;
			UtilityGettor.inst().showPopup();
		}
		super.act(delta);
	}

	/**
	 * Rebuilds board.result from the changed cells and empties each found cell with a disappear
	 * effect and a particle in the colour the actor showed; lines of 5 or more then add to the
	 * score.
	 */
	public void checkEatPoint() {
		board.result.clear();

		for (int i = 0; i < arrayChange.size(); i++) {
			board.getListBall(arrayChange.get(i).y, arrayChange.get(i).x);
		}

		for (int i = 0; i < board.result.size(); i++) {
			arrayBall[board.result.get(i).y][board.result.get(i).x]
					.setState(BallAnimation.BallState.DISAPPEAR);
			board.updateValue(board.result.get(i).y, board.result.get(i).x, -1);

			showParticle(
					arrayBall[board.result.get(i).y][board.result.get(i).x]
							.getX(),
					arrayBall[board.result.get(i).y][board.result.get(i).x]
							.getY(),
					arrayOldBall[board.result.get(i).y][board.result.get(i).x]);
			// The cache is cleared only after its value has picked the particle colour.
			arrayOldBall[board.result.get(i).y][board.result.get(i).x] = -1;

			// Only the first vanishing ball reports back through onFinish, so the covered preview
			// is restored once per clear rather than once per ball.
			if (i == 0) {
				arrayBall[board.result.get(i).y][board.result.get(i).x]
						.setListener(this);
			} else {
				arrayBall[board.result.get(i).y][board.result.get(i).x]
						.setListener(null);
			}
		}
		// onFinish is also called directly, so it runs even when no ball carries the listener, for
		// example when result is empty.
		onFinish();

		// check point
		if (board.result.size() >= 5) {
			int addScore = 0;
			// Points follow n * (n - 4) for lines of 5 to 14 balls, e.g. 7 balls give 7 * 3 = 21;
			// lines of 15 or more give a flat 200.
			switch (board.result.size()) {
			case 5:
				addScore = 5;
				ChessSound.playEat1();
				break;
			case 6:
				ChessSound.playEat2();
				addScore = 12;
				break;
			case 7:
				ChessSound.playEat3();
				addScore = 21;
				break;
			case 8:
				ChessSound.playEat4();
				addScore = 32;
				break;
			case 9:
				ChessSound.playEat5();
				addScore = 45;
				break;
			case 10:
				ChessSound.playEat5();
				addScore = 60;
				break;
			case 11:
				ChessSound.playEat5();
				addScore = 77;
				break;
			case 12:
				ChessSound.playEat5();
				addScore = 96;
				break;
			case 13:
				ChessSound.playEat5();
				addScore = 117;
				break;
			case 14:
				ChessSound.playEat5();
				addScore = 140;
				break;
			default:
				ChessSound.playEat5();
				addScore = 200;
				break;
			}
			updateScore(score + addScore);
			// show add score
			if (this.addScore != null) {
				this.addScore.remove();
			}
			this.addScore = new Label(addScore + "", new Label.LabelStyle(
					MyCaro.game.fontTexture.nameFont, new Color(1, 0, 0, 1)));
			this.addActor(this.addScore);
			this.addScore.setPosition(
					arrayBall[board.result.get(0).y][board.result.get(0).x]
							.getX(),
					arrayBall[board.result.get(0).y][board.result.get(0).x]
							.getY());
			// The label fades to transparent over 2.5 seconds while bouncing up 1.5 label heights
			// during the first second.
			AlphaAction alphaAction = new AlphaAction();
			alphaAction.setAlpha(0);
			alphaAction.setDuration(2.5f);
			MoveToAction moveAction = new MoveToAction();
			moveAction.setPosition(this.addScore.getX(), this.addScore.getY()
					+ this.addScore.getHeight() * 1.5f);
			moveAction.setDuration(1f);
			moveAction.setInterpolation(Interpolation.elasticOut);

			ParallelAction parallelAction = new ParallelAction(alphaAction,
					moveAction);
			this.addScore.addAction(parallelAction);
		}

	}

	/**
	 * Rebuilds the digit group on each change rather than editing it, and stores the score in
	 * UserData.saveScoreLines for resuming; when the score beats the high score, the high score is
	 * raised, saved and redrawn.
	 */
	public void updateScore(int score) {
		if (groupScore != null) {
			groupScore.remove();
		}
		UserData.saveScoreLines = score;
		this.score = score;
		groupScore = GameNumberLinesGroup.convertNum(score,
				MyCaro.game.chessTexture.digits, MyCaro.game.chessTexture.getScale(), 0);
		// Places the digits at the background's left edge, vertically centred on the 0.945 band
		// shared with the previews.
		groupScore.setPosition(
				bgGame.getX() + bgGame.getWidth() * 0.02f,
				bgGame.getY() + bgGame.getHeight() * 0.9f
						+ bgGame.getHeight() * 0.09f * 0.5f
						- groupScore.getHeight() * 0.5f);

		if (score > UserData.highscoreLines) {
			UserData.highscoreLines = score;
			PreferenceHandler.saveHighscoreLines();

			updateHighScore();
		}

		// Added last so the digits draw above the board.
		this.addActor(groupScore);
	}

	/**
	 * Rebuilds the high-score digits right-aligned to 98% of the background width, at the same y
	 * as the score, so groupScore must already exist.
	 */
	public void updateHighScore() {
		if (highScore != null) {
			highScore.remove();
		}
		highScore = GameNumberLinesGroup.convertNum(UserData.highscoreLines,
				MyCaro.game.chessTexture.digits, MyCaro.game.chessTexture.getScale(), 0);
		highScore.setPosition(bgGame.getX() + bgGame.getWidth() * 0.98f
				- highScore.getWidth(), groupScore.getY());
		this.addActor(highScore);
	}

	@Override
	public boolean keyDown(int keycode) {
		switch (keycode) {
		// The B key calls undo directly, without checking or clearing canUndo.
		case Keys.B:
			undo();
			break;
		}
		return super.keyDown(keycode);
	}

	/**
	 * Loads the snapshot into the board, resets the redraw cache so every cell refreshes, and
	 * restores the score; canUndo is left to the caller.
	 */
	public void undo() {
		board.loadGame(saveBall);
		for (int i = 0; i < BoardData.SIZE; i++) {
			for (int j = 0; j < BoardData.SIZE; j++) {
				arrayOldBall[i][j] = -1;
			}
		}
		updateNextBall();
		updateViewBall();
		updateScore(oldScore);
	}

	@Override
	public void onFinish() {
		// Only a preview value (8 or more) stored by touchDown is written back, at its flattened
		// cell.
		if (valueSaveBall >= 8) {
			int row = positionSaveBall / BoardData.SIZE;
			int column = positionSaveBall % BoardData.SIZE;
			board.updateValue(row, column, valueSaveBall);

			updateNextBall();
			updateViewBall();
		}
	}

	/**
	 * Starts bgDark fully black and fades it to transparent over one second, with the camera
	 * centred vertically on the layer.
	 */
	public void show() {
		setVisible();
		this.getCamera().position.y = getHeight() / 2;
		bgDark.setVisible(true);
		bgDark.setColor(0, 0, 0, 1.0f);
		AlphaAction action = new AlphaAction();
		action.setAlpha(0);
		action.setDuration(1.0f);
		bgDark.addAction(action);
	}

	public void onBackPress() {
		ChessSound.playClick();
		// The game state is saved before leaving, so a later visit can resume it.
		PreferenceHandler.saveLines();
		MyCaro.game.caroScreen.removeAllLayer();
		MyCaro.game.caroScreen.showLobbyLayer();
	}

	public void showParticle(float x, float y, int id) {
		GameParticleActor particle;
		// id is a displayed ball value from 1 to 7 and picks ball1 to ball7; any other value, such
		// as a -1 cache entry, falls back to ball1.
		switch (id - 1) {
		case 0:
			particle = new GameParticleActor(MyCaro.game.particleTexture.ball1);
			break;
		case 1:
			particle = new GameParticleActor(MyCaro.game.particleTexture.ball2);
			break;
		case 2:
			particle = new GameParticleActor(MyCaro.game.particleTexture.ball3);
			break;
		case 3:
			particle = new GameParticleActor(MyCaro.game.particleTexture.ball4);
			break;
		case 4:
			particle = new GameParticleActor(MyCaro.game.particleTexture.ball5);
			break;
		case 5:
			particle = new GameParticleActor(MyCaro.game.particleTexture.ball6);
			break;
		case 6:
			particle = new GameParticleActor(MyCaro.game.particleTexture.ball7);
			break;
		default:
			particle = new GameParticleActor(MyCaro.game.particleTexture.ball1);
			break;
		}
		particle.setPosition(x, y);
		addActor(particle);
		particle.start();
	}

}
