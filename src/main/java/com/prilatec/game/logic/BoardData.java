/*
 * Keeps the board of paired ball values and finds linking routes with at most two turns between
 * equal balls. Each cell holds a value or -1 for empty, and the border stays empty so routes can
 * run around the edge. updatePoint stores the selected ball in currentPoint and runs
 * calculatePoint, which floods through empty cells and records each cell's distance, turn count,
 * arrival direction and back pointers in arrayWay. checkCanEat and getWay read that data, so they
 * must follow an updatePoint for the same selection.
 */
package com.prilatec.game.logic;

import com.prilatec.game.common.Log;

import java.util.ArrayList;

public class BoardData {
	public static final int PINK = 1;
	public static final int RED = 2;
	public static final int SEA_BLUE = 3;
	public static final int SKY_BLUE = 4;
	public static final int GREEN = 5;
	public static final int VIOLET = 6;
	public static final int YELLOW = 7;
	public static final int SMALL_PINK = 8;
	public static final int SMALL_RED = 9;
	public static final int SMALL_SEA_BLUE = 10;
	public static final int SMALL_SKY_BLUE = 11;
	public static final int SMALL_GREEN = 12;
	public static final int SMALL_VIOLET = 13;
	public static final int SMALL_YELLOW = 14;
	
	/**
	 * Ball value per cell, indexed [row][column]; -1 marks an empty cell.
	 */
	public int arrayBall[][];
	/**
	 * Route data from the last flood, indexed [y][x] where x is the column.
	 */
	public Way arrayWay [][];
	public boolean arrayCheck[][];
	
	public ArrayList<Point> arrayPoint;
	/**
	 * Selected ball that the route data in arrayWay starts from; x is the column, y the row.
	 */
	public Point currentPoint;
	public ArrayList<Point> result;
	/**
	 * Ball last tried by checkCanMove or adjacent match found by checkCanEat; x is -1 until one is
	 * set.
	 */
	public Point oldMovePoint;
	
	public BoardData() {
		arrayBall = new int [Constant.NUM_ROW][Constant.NUM_COLUMN];
		arrayWay = new Way [Constant.NUM_ROW][Constant.NUM_COLUMN];
		arrayCheck = new boolean [Constant.NUM_ROW][Constant.NUM_COLUMN];
		for(int i = 0; i < Constant.NUM_ROW; i ++) {
			for(int j = 0; j < Constant.NUM_COLUMN; j ++) {
				arrayWay[i][j] = new Way();
			}
		}
		arrayPoint = new ArrayList<Point>();
		currentPoint = new Point();
		result = new ArrayList<Point>();
		oldMovePoint = new Point();
		oldMovePoint.x = -1;
	}
	
	/**
	 * Initiate data: the border cells stay empty, the inner cells get random pairs
	 */
	public void reset() {
		// Only inner cells get balls; e.g. a 10 by 18 board has 8 * 16 = 128 inner cells, so 64
		// pairs are drawn.
		int numBall = (Constant.NUM_COLUMN - 2) * (Constant.NUM_ROW - 2);
		int numRand = numBall / 2;
		ArrayList<Integer> arrayRand = new ArrayList<Integer>();
		// Each value goes in twice, so every value lands on an even number of cells and can be
		// cleared in pairs.
		for(int i = 0; i < numRand; i ++) {
			int rand = (int) (Math.random() * 35);
			arrayRand.add(rand);
			arrayRand.add(rand);
		}
		
		arrayBall = new int [Constant.NUM_ROW][Constant.NUM_COLUMN];
		arrayWay = new Way [Constant.NUM_ROW][Constant.NUM_COLUMN];
		arrayCheck = new boolean [Constant.NUM_ROW][Constant.NUM_COLUMN];
		for(int i = 0; i < Constant.NUM_ROW; i ++) {
			for(int j = 0; j < Constant.NUM_COLUMN; j ++) {
				arrayWay[i][j] = new Way();
			}
		}
		for(int i = 0; i < Constant.NUM_ROW; i ++) {
			for(int j = 0; j < Constant.NUM_COLUMN; j ++) {
				if(i == 0 || i == Constant.NUM_ROW - 1 || j == 0 || j == Constant.NUM_COLUMN - 1) {
					arrayBall[i][j] = -1;
				} else {
					// Taking and removing a random entry shuffles the pairs over the cells; the
					// inner cell count must be even, or the last draw finds the list empty.
					int pos = (int) (Math.random() * arrayRand.size());
					arrayBall[i][j] = arrayRand.get(pos);
					arrayRand.remove(pos);
				}
			}
		}
	}
	
	/**
	 * Initiate data when start new game
	 */
	public void newGame() {
		reset();
	}
	
	/**
	 * Initiate data when loading a game
	 */
	public void loadGame() {
		reset();
	}
	
	/**
	 * Initiate data when loading a game from the given board
	 */
	public void loadGame(int arrayData[][]) {
		// reset rebuilds the arrays first; the given board then overwrites every value and must be
		// at least NUM_ROW by NUM_COLUMN, indexed [row][column].
		reset();
		for(int i = 0; i < Constant.NUM_ROW; i ++) {
			for(int j = 0; j < Constant.NUM_COLUMN; j ++) {
				arrayBall[i][j] = arrayData[i][j];
			}
		}
	}
	
	public void randomNext() {
		
	}
	
	public void randomReplace(int color) {
		
	}
	
	/**
	 * Clears every cell's route data, then floods from the selected ball; x is the column and y
	 * the row, matching arrayWay[y][x].
	 */
	public void updatePoint(int currentX, int currentY) {
		for(int i = 0; i < arrayWay.length; i ++) {
			for(int j = 0; j < arrayWay[i].length; j ++) {
				arrayWay[i][j].reset();
			}
		}
		
		// Distance 0 marks the start cell, which calculatePoint reads to let the first step go any
		// way without a break.
		arrayWay[currentY][currentX].point = 0;
		currentPoint.x = currentX;
		currentPoint.y = currentY;
		
		calculatePoint(currentX, currentY);
	}
	
	/**
	 * Records one step from (x, y) to (x + dx, y + dy): the neighbour takes the source distance
	 * plus one, the given break count and a back pointer kept per step direction.
	 */
	public void doUpdate(int x, int y, int dx, int dy, boolean sameRow, int countBreak) {
		arrayWay[y + dy][x + dx].countBreak = countBreak;
		
		// The neighbour's old distance minus the source's, or 100 for an unreached cell so any new
		// route beats it.
		int dPoint;
		if(arrayWay[y + dy][x + dx].point < 0) {
			dPoint = 100;
		} else {
			dPoint = arrayWay[y + dy][x + dx].point - arrayWay[y][x].point;
		}
		
		arrayWay[y + dy][x + dx].point = (arrayWay[y][x].point + 1);
		
		if(sameRow) {
			arrayWay[y + dy][x + dx].previousPointRow.x = x;
			arrayWay[y + dy][x + dx].previousPointRow.y = y;
		} else {
			arrayWay[y + dy][x + dx].previousPointColumn.x = x;
			arrayWay[y + dy][x + dx].previousPointColumn.y = y;
		}
		
		// A strictly shorter arrival drops the other direction flag; an equal one keeps both. E.g.
		// old distance 5 by column, source 3: dPoint 2, the cell becomes 4 by row only; with old
		// 4, dPoint 1 and both flags stay.
		if(sameRow) {
			arrayWay[y + dy][x + dx].sameRow = true;
			if(dPoint > 1) {
				arrayWay[y + dy][x + dx].sameColumn = false;
			}
		} else {
			arrayWay[y + dy][x + dx].sameColumn = true;
			if(dPoint > 1) {
				arrayWay[y + dy][x + dx].sameRow = false;
			}
		}
	}
	
	/**
	 * Spreads the way data from the cell (x, y) to its four neighbours and
	 * continues recursively through the empty ones.
	 */
	public void calculatePoint(int x, int y) {
		// check[i] marks an updated neighbour, 0 for x + 1, 1 for x - 1, 2 for y + 1, 3 for y - 1;
		// recursion waits until all four are tested.
		boolean check[] = new boolean[4];
		// neighbour at x + 1
		if(x + 1 < Constant.NUM_COLUMN && (arrayBall[y][x + 1] < 0 || (arrayBall[y][x + 1] == arrayBall[currentPoint.y][currentPoint.x]))) {
			// A neighbour already reached with no more breaks is only improved by going straight
			// on at the same count: taken when its distance is -1 or above source + 1, or equal to
			// source + 1 while its row flag is unset.
			if(arrayWay[y][x + 1].countBreak >= 0 && arrayWay[y][x + 1].countBreak <= arrayWay[y][x].countBreak) {
				if(arrayWay[y][x + 1].countBreak == arrayWay[y][x].countBreak) {
					if(arrayWay[y][x].sameRow) {
						if(arrayWay[y][x + 1].point != -1 && arrayWay[y][x + 1].point - 1 <= arrayWay[y][x].point) {
							if(arrayWay[y][x + 1].point - 1 == arrayWay[y][x].point) {
								if(!arrayWay[y][x + 1].sameRow) {
									doUpdate(x, y, 1, 0, true, arrayWay[y][x].countBreak);
									check[0] = true;
								}
							}
						} else {
							doUpdate(x, y, 1, 0, true, arrayWay[y][x].countBreak);
							check[0] = true;
						}
					}
				}
			} else {
				// Otherwise the neighbour is unreached or has more breaks: the start cell steps
				// with 0 breaks, a straight step keeps the source count and a turn adds one.
				if(arrayWay[y][x].point == 0) {
					doUpdate(x, y, 1, 0, true, 0);
					check[0] = true;
				} else if(arrayWay[y][x].sameRow) {
					doUpdate(x, y, 1, 0, true, arrayWay[y][x].countBreak);
					check[0] = true;
				} else {
					// If the turn would give the neighbour the count it already has, it is taken
					// only for a shorter route or, at equal length, to add the row arrival as a
					// second option.
					if(arrayWay[y][x + 1].countBreak - 1 == arrayWay[y][x].countBreak) {
						if(arrayWay[y][x + 1].point > arrayWay[y][x].point + 1) {
							doUpdate(x, y, 1, 0, true, arrayWay[y][x].countBreak + 1);
							check[0] = true;
						} else if(arrayWay[y][x + 1].point == arrayWay[y][x].point + 1) {
							if(!arrayWay[y][x + 1].sameRow) {
								doUpdate(x, y, 1, 0, true, arrayWay[y][x].countBreak + 1);
								check[0] = true;
							}
						}
					} else {
						doUpdate(x, y, 1, 0, true, arrayWay[y][x].countBreak + 1);
						check[0] = true;
					}
				}
			}
		}
		// neighbour at x - 1
		if(x - 1 >= 0 && (arrayBall[y][x  - 1] < 0 ||(arrayBall[y][x - 1] == arrayBall[currentPoint.y][currentPoint.x]))) {
			if(arrayWay[y][x - 1].countBreak >= 0 && arrayWay[y][x - 1].countBreak <= arrayWay[y][x].countBreak) {
				if(arrayWay[y][x - 1].countBreak == arrayWay[y][x].countBreak) {
					if(arrayWay[y][x].sameRow) {
						if(arrayWay[y][x - 1].point != -1 && arrayWay[y][x - 1].point - 1 <= arrayWay[y][x].point) {
							if(arrayWay[y][x - 1].point - 1 == arrayWay[y][x].point) {
								if(!arrayWay[y][x - 1].sameRow) {
									doUpdate(x, y, -1, 0, true, arrayWay[y][x].countBreak);
									check[1] = true;
								}
							}
						} else {
							doUpdate(x, y, -1, 0, true, arrayWay[y][x].countBreak);
							check[1] = true;
						}
					}
				}
			} else {
				if(arrayWay[y][x].point == 0) {
					doUpdate(x, y, -1, 0, true, 0);
					check[1] = true;
				} else if(arrayWay[y][x].sameRow) {
					doUpdate(x, y, -1, 0, true, arrayWay[y][x].countBreak);
					check[1] = true;
				} else {
					if(arrayWay[y][x - 1].countBreak - 1 == arrayWay[y][x].countBreak) {
						if(arrayWay[y][x - 1].point > arrayWay[y][x].point + 1) {
							doUpdate(x, y, -1, 0, true, arrayWay[y][x].countBreak + 1);
							check[1] = true;
						} else if(arrayWay[y][x - 1].point == arrayWay[y][x].point + 1) {
							if(!arrayWay[y][x - 1].sameRow) {
								doUpdate(x, y, -1, 0, true, arrayWay[y][x].countBreak + 1);
								check[1] = true;
							}
						}
					} else {
						doUpdate(x, y, -1, 0, true, arrayWay[y][x].countBreak + 1);
						check[1] = true;
					}
				}
			}
		}
		// neighbour at y + 1
		if(y + 1 < Constant.NUM_ROW && (arrayBall[y + 1][x] < 0 || (arrayBall[y + 1][x] == arrayBall[currentPoint.y][currentPoint.x]))) {
			// Vertical steps mirror the horizontal ones: going straight means the source did not
			// arrive by row, and ties test sameColumn instead of sameRow.
			if(arrayWay[y + 1][x].countBreak >= 0 && arrayWay[y + 1][x].countBreak <= arrayWay[y][x].countBreak) {
				if(arrayWay[y + 1][x].countBreak == arrayWay[y][x].countBreak) {
					if(!arrayWay[y][x].sameRow) {
						if(arrayWay[y + 1][x].point != -1 && arrayWay[y + 1][x].point - 1 <= arrayWay[y][x].point) {
							if(arrayWay[y + 1][x].point - 1 == arrayWay[y][x].point) {
								if(!arrayWay[y + 1][x].sameColumn) {
									doUpdate(x, y, 0, 1, false, arrayWay[y][x].countBreak);
									check[2] = true;
								}
							}
						} else {
							doUpdate(x, y, 0, 1, false, arrayWay[y][x].countBreak);
							check[2] = true;
						}
					}
				}
			} else {
				if(arrayWay[y][x].point == 0) {
					doUpdate(x, y, 0, 1, false, 0);
					check[2] = true;
				} else if(!arrayWay[y][x].sameRow) {
					doUpdate(x, y, 0, 1, false, arrayWay[y][x].countBreak);
					check[2] = true;
				} else {
					if(arrayWay[y + 1][x].countBreak - 1 == arrayWay[y][x].countBreak) {
						if(arrayWay[y + 1][x].point > arrayWay[y][x].point + 1) {
							doUpdate(x, y, 0, 1, false, arrayWay[y][x].countBreak + 1);
							check[2] = true;
						} else if(arrayWay[y + 1][x].point == arrayWay[y][x].point + 1) {
							if(!arrayWay[y + 1][x].sameColumn) {
								doUpdate(x, y, 0, 1, false, arrayWay[y][x].countBreak + 1);
								check[2] = true;
							}
						}
					} else {
						doUpdate(x, y, 0, 1, false, arrayWay[y][x].countBreak + 1);
						check[2] = true;
					}
				}
			}
		}
		// neighbour at y - 1
		if(y - 1 >= 0 && (arrayBall[y - 1][x] < 0 || (arrayBall[y - 1][x] == arrayBall[currentPoint.y][currentPoint.x]))) {
			if(arrayWay[y - 1][x].countBreak >= 0 && arrayWay[y - 1][x].countBreak <= arrayWay[y][x].countBreak) {
				if(arrayWay[y - 1][x].countBreak == arrayWay[y][x].countBreak) {
					if(!arrayWay[y][x].sameRow) {
						if(arrayWay[y - 1][x].point != -1 && arrayWay[y - 1][x].point - 1 <= arrayWay[y][x].point) {
							if(arrayWay[y - 1][x].point - 1 == arrayWay[y][x].point) {
								if(!arrayWay[y - 1][x].sameColumn) {
									doUpdate(x, y, 0, -1, false, arrayWay[y][x].countBreak);
									check[3] = true;
								}
							}
						} else {
							doUpdate(x, y, 0, -1, false, arrayWay[y][x].countBreak);
							check[3] = true;
						}
					}
				}
			} else {
				if(arrayWay[y][x].point == 0) {
					doUpdate(x, y, 0, -1, false, 0);
					check[3] = true;
				} else if(!arrayWay[y][x].sameRow) {
					doUpdate(x, y, 0, -1, false, arrayWay[y][x].countBreak);
					check[3] = true;
				} else {
					if(arrayWay[y - 1][x].countBreak - 1 == arrayWay[y][x].countBreak) {
						if(arrayWay[y - 1][x].point > arrayWay[y][x].point + 1) {
							doUpdate(x, y, 0, -1, false, arrayWay[y][x].countBreak + 1);
							check[3] = true;
						} else if(arrayWay[y - 1][x].point == arrayWay[y][x].point + 1) {
							if(!arrayWay[y - 1][x].sameColumn) {
								doUpdate(x, y, 0, -1, false, arrayWay[y][x].countBreak + 1);
								check[3] = true;
							}
						}
					} else {
						doUpdate(x, y, 0, -1, false, arrayWay[y][x].countBreak + 1);
						check[3] = true;
					}
				}
			}
		}
		
		// Recursion enters only empty cells, so a matching ball ends a route; a cell is walked
		// again only when a later route updates it under the rules above.
		if(check[0]) {
			if(arrayBall[y][x + 1] < 0) {
				calculatePoint(x + 1, y);
			}
		}
		if(check[1]) {
			if(arrayBall[y][x - 1] < 0) {
				calculatePoint(x - 1, y);
			}
		}
		if(check[2]) {
			if(arrayBall[y + 1][x] < 0) {
				calculatePoint(x, y + 1);
			}
		}
		if(check[3]) {
			if(arrayBall[y - 1][x] < 0) {
				calculatePoint(x, y - 1);
			}
		}
	}
	
	/**
	 * Takes row then column, the reverse of the x, y order used by the route methods.
	 */
	public void updateValue(int row, int column, int value) {
		arrayBall[row][column] = value;
	}
	
	public ArrayList<Point> getListBall(int row, int column) {
		ArrayList<Point> list = new ArrayList<Point>();
		
		return list;
	}
	
	public boolean checkExist(Point value, ArrayList<Point> array) {
		for(int i = 0; i < array.size(); i ++) {
			if(value.x == array.get(i).x && value.y == array.get(i).y) {
				return true;
			}
		}
		return false;
	}
	
	public boolean checkEndGame() {
		return true;
	}
	
	
	/**
	 * sameRow gives the direction of the next step: up to 2 breaks pass when it keeps the cell's
	 * arrival direction, only up to 1 when it turns, since the turn adds one more.
	 */
	public boolean checkCanMove(int row, int column, int countBreak, boolean sameRow) {
		boolean canMove = true;
		
		if(sameRow) {
			if(arrayWay[row][column].sameRow) {
				if(arrayWay[row][column].countBreak > 2) {
					canMove = false;
				}
			} else {
				if(arrayWay[row][column].countBreak > 1) {
					canMove = false;
				}
			}
		} else {
			if(!arrayWay[row][column].sameRow) {
				if(arrayWay[row][column].countBreak > 2) {
					canMove = false;
				}
			} else {
				if(arrayWay[row][column].countBreak > 1) {
					canMove = false;
				}
			}
		}
		
		return canMove;
	}
	
	/**
	 * Debug output of the way points
	 */
	public void printWay() {
		// Rows print from the highest index down, so row 0 ends up at the bottom.
		for(int i = Constant.NUM_ROW - 1; i >= 0; i --) {
			for(int j = 0; j < Constant.NUM_COLUMN; j ++) {
				Log.print(" " + arrayWay[i][j].point);
			}
			Log.println("");
		}
		Log.println("**************************");
	}
	
	/**
	 * Debug output of the break counts and row flags
	 */
	public void printCountBreak() {
		for(int i = Constant.NUM_ROW - 1; i >= 0; i --) {
			for(int j = 0; j < Constant.NUM_COLUMN; j ++) {
				Log.print(" " + arrayWay[i][j].countBreak);
			}
			Log.println("");
		}
		for(int i = Constant.NUM_ROW - 1; i >= 0; i --) {
			for(int j = 0; j < Constant.NUM_COLUMN; j ++) {
				Log.print(" " + arrayWay[i][j].sameRow);
			}
			Log.println("");
		}
		Log.println("**************************");
	}
	
	public boolean checkSameId(Point point) {
		// Compares raw values, so an empty cell matches only when the selected cell is empty too.
		return arrayBall[point.y][point.x] == arrayBall[currentPoint.y][currentPoint.x];
	}
	
	/**
	 * Lists the route's turning points: point first, each corner where the walk switches between
	 * row and column pointers, then currentPoint; an adjacent target gives just the two. point
	 * must have been reached by the last updatePoint.
	 */
	public ArrayList<Point> getWay(Point point) {
		ArrayList<Point> way = new ArrayList<Point>();
		way.add(point);
		
		if(Math.abs(point.x - currentPoint.x) + Math.abs(point.y - currentPoint.y) == 1) {
			way.add(currentPoint);
			return way;
		}
		
		boolean sameRow = arrayWay[point.y][point.x].sameRow;
		Point cPoint = point;
		Point nextPoint;
		
		if(sameRow) {
			nextPoint = arrayWay[point.y][point.x].previousPointRow;
		} else {
			nextPoint = arrayWay[point.y][point.x].previousPointColumn;
		}
		while(nextPoint.y != currentPoint.y || nextPoint.x != currentPoint.x) {
			// A cell reached both ways keeps the walk's direction: a vertical last step (same x)
			// follows the column pointer, else the row pointer, and no corner is added.
			if(arrayWay[nextPoint.y][nextPoint.x].sameColumn && arrayWay[nextPoint.y][nextPoint.x].sameRow) {
				if(cPoint.x == nextPoint.x) {
					cPoint = nextPoint;
					nextPoint = arrayWay[nextPoint.y][nextPoint.x].previousPointColumn;
				} else {
					cPoint = nextPoint;
					nextPoint = arrayWay[nextPoint.y][nextPoint.x].previousPointRow;
				}
			} else if(arrayWay[nextPoint.y][nextPoint.x].sameColumn) {
				cPoint = nextPoint;
				nextPoint = arrayWay[nextPoint.y][nextPoint.x].previousPointColumn;
				if(sameRow) {
					way.add(cPoint);
					sameRow = false;
				}
			} else {
				cPoint = nextPoint;
				nextPoint = arrayWay[nextPoint.y][nextPoint.x].previousPointRow;
				if(!sameRow) {
					way.add(cPoint);
				}
				sameRow = true;
			}
		}
		way.add(currentPoint);
		
		return way;
	}
	
	/**
	 * True when point holds the selected value and either touches the selected cell or was reached
	 * with 0 to 2 breaks; an adjacent match is also stored in oldMovePoint.
	 */
	public boolean checkCanEat(Point point) {
		boolean canEat = true;
		if(checkSameId(point)) {
			if(Math.abs(point.x - currentPoint.x) + Math.abs(point.y - currentPoint.y) == 1) {
				oldMovePoint.y = point.y;
				oldMovePoint.x = point.x;
			} else {
				if(arrayWay[point.y][point.x].countBreak < 0 || arrayWay[point.y][point.x].countBreak > 2) {
					canEat = false;
				}
			}
		} else {
			canEat = false;
		}
		return canEat;
		
	}
	
	public void resetCheck() {
		for(int i = 0; i < Constant.NUM_ROW; i ++) {
			for(int j = 0; j < Constant.NUM_COLUMN; j ++) {
				arrayCheck[i][j] = false;
			}
		}
	}
	
	/**
	 * Tries each ball as the selection and tests every other cell with checkCanEat, returning true
	 * at the first pair; currentPoint, arrayWay and oldMovePoint are left from the last test.
	 */
	public boolean checkCanMove() {
		for(int i = 0; i < Constant.NUM_ROW; i ++) {
			for(int j = 0; j < Constant.NUM_COLUMN; j ++) {
				if(arrayBall[i][j] >= 0 && !arrayCheck[i][j]) {
					oldMovePoint.x = j;
					oldMovePoint.y = i;
					updatePoint(oldMovePoint.x, oldMovePoint.y);
					for(int k = 0; k < Constant.NUM_ROW; k ++) {
						for(int l = 0; l < Constant.NUM_COLUMN; l ++) {
							if(oldMovePoint.x != l || oldMovePoint.y != k) {
								Point point = new Point(l, k);
								if(checkCanEat(point)) {
									return true;
								}
							}
						}
					}
				}
			}
		}
		return false;
	}
	
	/**
	 * Refills occupied cells with fresh value pairs from 0 to 33, e.g. 6 balls give 3 pairs, and
	 * calls itself until checkCanMove finds a pair, so the ball count must be even and above zero.
	 */
	public void newData() {
		int numBall = 0;
		for(int i = 0; i < Constant.NUM_ROW; i ++) {
			for(int j = 0; j < Constant.NUM_COLUMN; j ++) {
				if(arrayBall[i][j] >= 0) {
					numBall ++;
				}
			}
		}
		
		numBall = numBall / 2;
		ArrayList<Integer> arrayRand = new ArrayList<Integer>();
		for(int i = 0; i < numBall; i ++) {
			int rand = (int) (Math.random() * 34);
			arrayRand.add(rand);
			arrayRand.add(rand);
		}
		
		for(int i = 0; i < Constant.NUM_ROW; i ++) {
			for(int j = 0; j < Constant.NUM_COLUMN; j ++) {
				if(arrayBall[i][j] >= 0) {
					int pos = (int) (Math.random() * arrayRand.size());
					arrayBall[i][j] = arrayRand.get(pos);
					arrayRand.remove(pos);
				}
			}
		}
		
		if(!checkCanMove()) {
			newData();
		}
	}
	
	public boolean checkEnd() {
		// True only when every cell, border included, holds -1.
		for(int i = 0; i < Constant.NUM_ROW; i ++) {
			for(int j = 0; j < Constant.NUM_COLUMN; j ++) {
				if(arrayBall[i][j] != -1) {
					return false;
				}
			}
		}
		return true;
	}
}
