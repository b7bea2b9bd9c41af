/*
 * Contract for a shape that draws itself onto a canvas with a given paint.
 */
package com.lanmedex.animationmaker.interfac;

import android.graphics.Canvas;
import android.graphics.Paint;

public interface ShapesInterface {

	public void draw(Canvas canvas, Paint paint);

}
