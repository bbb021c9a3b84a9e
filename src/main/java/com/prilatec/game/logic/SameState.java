/*
 * Enum of four plain values with no fields or methods.
 */
package com.prilatec.game.logic;

public enum SameState {
	ONE, TWO, THREE, FOUR;
}
