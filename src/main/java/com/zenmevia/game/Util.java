/*
 * Example: value 1.65 from 1.8 to 1.5 gives 0.5; from may exceed to.
 */
package com.zenmevia.game;

public class Util {
	/** 1 minus how far value lies along from..to, clamped to 0..1. */
	public static float invertedRangePercent(float value, float from, float to){
		return 1 - Math.max(0, Math.min(1, (value - from)/(to - from)));
	}
}
