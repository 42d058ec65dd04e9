/*
 * Holds a mutable pair of integers, x and y, for an on-screen position.
 */
package com.talbeto.times.posAlgo;

public class ScreenPosition {
	public int x;
	public int y;
}
