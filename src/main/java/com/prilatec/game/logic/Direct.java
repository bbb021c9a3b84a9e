/*
 * Four direction constants: north, south, right and left.
 */
package com.prilatec.game.logic;

public enum Direct { 
	NORTH,
	SOUTH,
	RIGHT,
	LEFT
}
