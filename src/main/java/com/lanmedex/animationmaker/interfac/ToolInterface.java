/*
 * Contract for a drawing tool fed touch down, move and up coordinates, then asked to draw and
 * report whether it drew.
 */
package com.lanmedex.animationmaker.interfac;

import android.graphics.Canvas;

public interface ToolInterface {

	void touchDown(float x, float y);

	void touchMove(float x, float y);

	void touchUp(float x, float y);

	public void draw(Canvas canvas);

	public boolean hasDraw();
}
