/*
 * Models the 9x9 lines board. arrayBall holds 0 for empty, 1-7 for full balls and 8-14 for small
 * upcoming balls, and arrayEmpty tracks free cells as row*9+column indices. newGame, loadGame and
 * the random placers fill the grid. For a move, updatePoint floods distances from the selected
 * ball through cells that hold no full ball, and setWay then walks back from a target to build the
 * path. getListBall gathers into result every cell on a run of five or more equal values through a
 * given cell.
 */
package com.prilatec.game.lines;

import com.prilatec.game.common.UserData;
import com.prilatec.game.logic.Point;

import java.util.ArrayList;

public class BoardData {
    public static final int SIZE = 9;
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
     * Free cell indices, row*SIZE+column, e.g. row 2 column 3 is 21. The random placers draw from
     * this list, so it must match the cells they may fill.
     */
    public ArrayList<Integer> arrayEmpty;
    /**
     * Per-cell path data indexed [y][x]: distance from the start and the neighbour it was reached
     * from; a point of -1 is treated as unreached.
     */
    public Way[][] arrayWay;
    public int[][] arrayBall;
    /**
     * Path from setWay, target first and start cell left out.
     */
    public ArrayList<Point> arrayPoint;
    /**
     * Cells that getListBall found on runs of five or more. It is never cleared here, so the
     * caller empties it between checks.
     */
    public ArrayList<Point> result;
    public Point currentPoint;

    public BoardData() {
        arrayBall = new int[SIZE][SIZE];
        arrayWay = new Way[SIZE][SIZE];
        for (int i = 0; i < SIZE; i++)
            for (int j = 0; j < SIZE; j++) {
                arrayWay[i][j] = new Way();
            }

        arrayEmpty = new ArrayList<>();
        arrayPoint = new ArrayList<>();
        currentPoint = new Point();
        result = new ArrayList<>();
    }

    /**
     * Empties every cell and lists all 81 indices as free, in row-major order.
     */
    public void reset() {
        arrayEmpty.clear();
        for (int i = 0; i < SIZE; i++) {
            for (int j = 0; j < SIZE; j++) {
                arrayBall[i][j] = 0;
                arrayEmpty.add(i * SIZE + j);
            }
        }
    }

    /**
     * Places 5 full balls of colour 1-7 on distinct cells, each taken out of the free list, and
     * then 3 small upcoming balls.
     */
    public void newGame() {
        reset();
        for (int i = 0; i < 5; i++) {
            int index = (int) (Math.random() * arrayEmpty.size());
            int cell = arrayEmpty.get(index);
            arrayEmpty.remove(index);
            int row = cell / SIZE;
            int column = cell % SIZE;
            // Math.random() * 7 falls in [0,7), so the cast plus one gives 1 to 7; randomNext uses
            // +8 in the same way for 8 to 14.
            int color = (int) (Math.random() * 7) + 1;
            arrayBall[row][column] = color;
        }
        randomNext();
    }

    /**
     * Rebuilds the board from the saved flat array, in row-major order: entry i goes to row i/9,
     * column i%9, and each cell above 0 is taken out of the free list.
     */
    public void loadGame() {
        reset();
        for (int i = 0; i < UserData.dataLines.length; i++) {
            int row = i / BoardData.SIZE;
            int column = i % BoardData.SIZE;
            arrayBall[row][column] = UserData.dataLines[i];
            if (UserData.dataLines[i] > 0) {
                for (int j = 0; j < arrayEmpty.size(); j++) {
                    if (i == arrayEmpty.get(j)) {
                        arrayEmpty.remove(j);
                    }
                }
            }
        }
    }

    /**
     * Same as loadGame() but from a 2D grid; the inner break stops after the single matching free
     * entry is removed.
     */
    public void loadGame(int[][] arrayData) {
        reset();
        for (int i = 0; i < BoardData.SIZE; i++) {
            for (int j = 0; j < BoardData.SIZE; j++) {
                arrayBall[i][j] = arrayData[i][j];
                if (arrayBall[i][j] > 0) {
                    for (int k = 0; k < arrayEmpty.size(); k++) {
                        if (i * BoardData.SIZE + j == arrayEmpty.get(k)) {
                            arrayEmpty.remove(k);
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Places up to three small balls (8-14) on random free cells and stops early when the board is
     * full.
     */
    public void randomNext() {
        for (int i = 0; i < 3; i++) {
            if (arrayEmpty.size() == 0) {
                break;
            }
            int index = (int) (Math.random() * arrayEmpty.size());
            int cell = arrayEmpty.get(index);
            arrayEmpty.remove(index);
            int row = cell / SIZE;
            int column = cell % SIZE;
            int color = (int) (Math.random() * 7) + 8;
            arrayBall[row][column] = color;
        }
    }

    /**
     * Puts the given value on one random free cell, or does nothing when none is free.
     */
    public void randomReplace(int color) {
        if (arrayEmpty.size() == 0) {
            return;
        }
        int index = (int) (Math.random() * arrayEmpty.size());
        int cell = arrayEmpty.get(index);
        arrayEmpty.remove(index);
        int row = cell / SIZE;
        int column = cell % SIZE;
        arrayBall[row][column] = color;
    }

    /**
     * Every cell's path data must be reset before the flood, because calculatePoint only
     * overwrites cells that are unreached or reached by a longer route. The start gets distance 0
     * and currentPoint records it.
     */
    public void updatePoint(int currentX, int currentY) {
        for (int i = 0; i < arrayWay.length; i++)
            for (int j = 0; j < arrayWay[i].length; j++) {
                arrayWay[i][j].reset();
            }
        arrayWay[currentY][currentX].point = 0;
        currentPoint.x = currentX;
        currentPoint.y = currentY;
        calculatePoint(currentX, currentY);
    }

    /**
     * Depth-first relaxation: each in-board neighbour that holds no full ball (value below 1 or
     * above 7) gets this cell's distance plus one, if it was unreached or more than one step
     * further. The cell then recurses into every neighbour it improved. A cell can be improved
     * again later by a shorter route, so the final distances are shortest step counts.
     */
    public void calculatePoint(int x, int y) {
        boolean[] check = new boolean[4];

        // Example: from start (0,0) at distance 0, the cell at x=1 is set to 1 with previous point
        // (0,0).
        if (x + 1 < SIZE) {
            if ((arrayWay[y][x + 1].point == -1 || arrayWay[y][x + 1].point - 1 > arrayWay[y][x].point)
                    && (arrayBall[y][x + 1] < 1 || arrayBall[y][x + 1] > 7)){
                arrayWay[y][x + 1].point = arrayWay[y][x].point + 1;
                arrayWay[y][x + 1].previousPoint.x = x;
                arrayWay[y][x + 1].previousPoint.y = y;
                check[0] = true;
            }
        }
        if (x - 1 >= 0) {
            if ((arrayWay[y][x - 1].point == -1 || arrayWay[y][x - 1].point - 1 > arrayWay[y][x].point)
                    && (arrayBall[y][x - 1] < 1 || arrayBall[y][x - 1] > 7)){
                arrayWay[y][x - 1].point = arrayWay[y][x].point + 1;
                arrayWay[y][x - 1].previousPoint.x = x;
                arrayWay[y][x - 1].previousPoint.y = y;
                check[1] = true;
            }
        }
        if (y + 1 < SIZE) {
            if ((arrayWay[y + 1][x].point == -1 || arrayWay[y + 1][x].point - 1 > arrayWay[y][x].point)
                    && (arrayBall[y + 1][x] < 1 || arrayBall[y + 1][x] > 7)){
                arrayWay[y + 1][x].point = arrayWay[y][x].point + 1;
                arrayWay[y + 1][x].previousPoint.x = x;
                arrayWay[y + 1][x].previousPoint.y = y;
                check[2] = true;
            }
        }
        if (y - 1 >= 0) {
            if ((arrayWay[y - 1][x].point == -1 || arrayWay[y - 1][x].point - 1 > arrayWay[y][x].point)
                    && (arrayBall[y - 1][x] < 1 || arrayBall[y - 1][x] > 7)){
                arrayWay[y - 1][x].point = arrayWay[y][x].point + 1;
                arrayWay[y - 1][x].previousPoint.x = x;
                arrayWay[y - 1][x].previousPoint.y = y;
                check[3] = true;
            }
        }
        if (check[0]) {
            calculatePoint(x + 1, y);
        }
        if (check[1]) {
            calculatePoint(x - 1, y);
        }
        if (check[2]) {
            calculatePoint(x, y + 1);
        }
        if (check[3]) {
            calculatePoint(x, y - 1);
        }
    }

    /**
     * Follows previousPoint from the target until it reaches a cell with distance 0 or less, which
     * is the start or an unreached cell. An unreachable target therefore gives an empty path.
     */
    public void setWay(int targetY, int targetX) {
        arrayPoint.clear();
        while (true) {
            if (arrayWay[targetY][targetX].point <= 0) {
                break;
            }
            arrayPoint.add(new Point(targetX, targetY));
            // The old x is kept because targetX is replaced before the previous y is read from the
            // same cell.
            int oldTargetX = targetX;
            targetX = arrayWay[targetY][targetX].previousPoint.x;
            targetY = arrayWay[targetY][oldTargetX].previousPoint.y;
        }
    }

    /**
     * Keeps arrayEmpty in step with the grid: a cell going from 0 or below to a positive value
     * leaves the free list. A cell going from a positive value to a negative one is added back,
     * while a change to 0 adds nothing.
     */
    public void updateValue(int row, int column, int value) {
        if (arrayBall[row][column] <= 0) {
            if (value > 0) {
                for (int i = 0; i < arrayEmpty.size(); i++) {
                    if (arrayEmpty.get(i) == row * SIZE + column) {
                        arrayEmpty.remove(i);
                    }
                }
            }
        } else {
            if (value < 0) {
                arrayEmpty.add(row * SIZE + column);
            }
        }
        arrayBall[row][column] = value;
    }

    /**
     * On each of the four axes through the cell, it counts neighbours equal to this cell's value
     * in both directions until the first mismatch. A run of five or more, the cell included, adds
     * its cells to result, skipping cells already there. Example: the same colour in columns 2-6
     * of row 4 gives a horizontal run of 5, and all five cells are added.
     */
    public ArrayList<Point> getListBall(int row, int column) {
        ArrayList<Point> line = new ArrayList<>();

        // check horizontal
        line.add(new Point(column, row));
        for (int j = column + 1; j < BoardData.SIZE; j++) {
            if (arrayBall[row][j] == arrayBall[row][column]) {
                line.add(new Point(j, row));
            } else {
                break;
            }
        }
        for (int j = column - 1; j >= 0; j--) {
            if (arrayBall[row][j] == arrayBall[row][column]) {
                line.add(new Point(j, row));
            } else {
                break;
            }
        }
        if (line.size() >= 5) {
            for (int i = 0; i < line.size(); i++) {
                if (!checkExist(line.get(i), result)) {
                    result.add(line.get(i));
                }
            }
        }
        line.clear();

        // check vertical
        line.add(new Point(column, row));
        for (int j = row + 1; j < BoardData.SIZE; j++) {
            if (arrayBall[j][column] == arrayBall[row][column]) {
                line.add(new Point(column, j));
            } else {
                break;
            }
        }
        for (int j = row - 1; j >= 0; j--) {
            if (arrayBall[j][column] == arrayBall[row][column]) {
                line.add(new Point(column, j));
            } else {
                break;
            }
        }
        if (line.size() >= 5) {
            for (int i = 0; i < line.size(); i++) {
                if (!checkExist(line.get(i), result)) {
                    result.add(line.get(i));
                }
            }
        }
        line.clear();

        // check c1 (anti-diagonal)
        line.add(new Point(column, row));
        // Moves down-left and then up-right from the cell; the bounds check in the loop condition
        // stops at the board edge.
        for (int j = 1; column - j >= 0 && row + j < BoardData.SIZE; j++) {
            if (arrayBall[row + j][column - j] == arrayBall[row][column]) {
                line.add(new Point(column - j, row + j));
            } else {
                break;
            }
        }
        for (int j = 1; column + j < BoardData.SIZE && row - j >= 0; j++) {
            if (arrayBall[row - j][column + j] == arrayBall[row][column]) {
                line.add(new Point(column + j, row - j));
            } else {
                break;
            }
        }
        if (line.size() >= 5) {
            for (int i = 0; i < line.size(); i++) {
                if (!checkExist(line.get(i), result)) {
                    result.add(line.get(i));
                }
            }
        }

        line.clear();

        // check c2 (main diagonal)
        line.add(new Point(column, row));
        // Moves up-left and then down-right along the other diagonal.
        for (int j = 1; column - j >= 0 && row - j >= 0; j++) {
            if (arrayBall[row - j][column - j] == arrayBall[row][column]) {
                line.add(new Point(column - j, row - j));
            } else {
                break;
            }
        }
        for (int j = 1; column + j < BoardData.SIZE && row + j < BoardData.SIZE; j++) {
            if (arrayBall[row + j][column + j] == arrayBall[row][column]) {
                line.add(new Point(column + j, row + j));
            } else {
                break;
            }
        }
        if (line.size() >= 5) {
            for (int i = 0; i < line.size(); i++) {
                if (!checkExist(line.get(i), result)) {
                    result.add(line.get(i));
                }
            }
        }

        // The returned list is only the last axis checked, the up-left/down-right diagonal, at any
        // length; result holds the cells from all qualifying axes.
        return line;
    }

    /**
     * Matches by coordinates, not by object identity, so equal points built separately count as
     * the same cell.
     */
    public boolean checkExist(Point value, ArrayList<Point> array) {
        boolean found = false;
        for (int i = 0; i < array.size(); i++) {
            if (value.x == array.get(i).x && value.y == array.get(i).y) {
                found = true;
                break;
            }
        }
        return found;
    }

    /**
     * Reports the end only when every one of the 81 cells holds a full ball (1-7). Any empty cell
     * or small-ball cell means a move is still possible.
     */
    public boolean checkEndGame() {
        for (int i = 0; i < BoardData.SIZE; i++) {
            for (int j = 0; j < BoardData.SIZE; j++) {
                if (arrayBall[i][j] > 7 || arrayBall[i][j] < 1) {
                    return false;
                }
            }
        }
        return true;
    }
}
