package com.prilatec.game.lines;

import com.prilatec.game.logic.Point;

/**
 * Search state of one cell: its step count from the selected ball (-1 unreached) and the cell it
 * was reached from.
 */
public class Way {
	public int point = -1;
	public Point previousPoint = new Point();

	public void reset() {
		point = -1;
	}
}
