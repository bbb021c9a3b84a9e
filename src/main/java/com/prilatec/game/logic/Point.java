package com.prilatec.game.logic;

/**
 * A board cell: x is the column and y the row.
 */
public class Point {
	public int x;
	public int y;

	public Point() {
	}

	public Point(int x, int y) {
		this.x = x;
		this.y = y;
	}
}
