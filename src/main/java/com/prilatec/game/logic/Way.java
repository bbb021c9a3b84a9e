/*
 * Holds search flags and two remembered points; reset sets point and countBreak to -1 and clears
 * the three boolean flags.
 */
package com.prilatec.game.logic;

public class Way {
	public int point = -1;
	public boolean specialBrick;
	public boolean sameRow;
	public boolean sameColumn;
	public int countBreak;

	public Point previousPointRow = new Point();
	public Point previousPointColumn = new Point();

	public Way() {

	}

	public void reset() {
		point = -1;
		specialBrick = false;
		sameRow = false;
		sameColumn = false;
		countBreak = -1;
	}
	
	public void copy(Way value){
		
	}
}
