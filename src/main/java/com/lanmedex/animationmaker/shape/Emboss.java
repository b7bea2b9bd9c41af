/*
 * Strokes the inherited path with an embossed, rounded 25-wide line; a null canvas or paint skips
 * drawing.
 */
package com.lanmedex.animationmaker.shape;

import android.graphics.Canvas;
import android.graphics.EmbossMaskFilter;
import android.graphics.Paint;

import com.lanmedex.animationmaker.interfac.Shapable;

public class Emboss extends ShapeAbstract {

	/**
	 * One filter per instance: light direction {1,5,1}, ambient 0.5, specular 10, blur radius 7.5.
	 */
	EmbossMaskFilter embossfilter= new EmbossMaskFilter(new float[] {1, 5, 1}, 0.5f, 10, 7.5f);

	public Emboss(Shapable canvasMovementTool) {
		super(canvasMovementTool);
	}

	@Override
	public void draw(Canvas canvas, Paint paint) {
		if(canvas==null||paint==null) {
			return;
		}
		super.draw(canvas, paint);
		// These settings come after the base draw, so they override any paint changes it made, and
		// they remain on the caller's paint.
		paint.setAntiAlias(true);
		paint.setDither(true);
		paint.setStrokeWidth(25f);
		paint.setMaskFilter(embossfilter);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeJoin(Paint.Join.ROUND);
		paint.setStrokeCap(Paint.Cap.ROUND);


		canvas.drawPath(mPath, paint);
	}

	@Override
	public String toString() {
		return " circle";
	}

}
