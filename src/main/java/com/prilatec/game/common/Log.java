package com.prilatec.game.common;

/**
 * Debug output to the console.
 */
public class Log {
	public static void print(String text) {
		System.out.print(text);
	}

	public static void println(String text) {
		System.out.println(text);
	}
}
