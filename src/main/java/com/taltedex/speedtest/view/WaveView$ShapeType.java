/*
 * Lists two shape constants, CIRCLE and SQUARE, with no other members.
 */
package com.taltedex.speedtest.view;

public enum WaveView$ShapeType {
	CIRCLE, SQUARE;
}
