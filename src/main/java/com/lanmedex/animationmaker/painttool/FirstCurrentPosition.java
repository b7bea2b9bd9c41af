/*
 * Mutable holder for a first point and a current point, all four coordinates starting at 0.
 */
package com.lanmedex.animationmaker.painttool;

public class FirstCurrentPosition {

	public  float firstX = 0;
	public  float firstY = 0;

	public  float currentX = 0;
	public float currentY = 0;

	public FirstCurrentPosition(){

	}

}
