/*
 * Strokes the inherited path with dashes sized from the paint's stroke width; a null canvas or
 * paint skips drawing.
 */
package com.lanmedex.animationmaker.shape;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;

import com.lanmedex.animationmaker.interfac.Shapable;

public class DashPath extends ShapeAbstract {

	public DashPath(Shapable canvasMovementTool) {
       super(canvasMovementTool);
	}
	DashPathEffect dashpathEffect;
	@Override
	public void draw(Canvas canvas, Paint paint) {
		if(canvas==null||paint==null) {
			return;
		}
           super.draw(canvas, paint);
			// The effect is rebuilt on each draw: each dash is as long as the stroke width and
			// each gap twice that, so width 4 gives 4 on, 8 off.
			dashpathEffect = new DashPathEffect(new float[]{paint.getStrokeWidth(), paint.getStrokeWidth() *2}, 0);
			// The effect stays set on the caller's paint after this returns.
			paint.setPathEffect(dashpathEffect);
			canvas.drawPath(mPath, paint);
	}

	@Override
	public String toString() {
		return " circle";
	}

}
