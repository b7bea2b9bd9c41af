/*
 * Strokes the inherited path as a chain of small hearts stamped along it, with round joins and
 * caps; a null canvas or paint skips drawing.
 */
package com.lanmedex.animationmaker.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathDashPathEffect;
import android.graphics.PathEffect;
import android.graphics.RectF;

import com.lanmedex.animationmaker.interfac.Shapable;

public class HeartPath extends ShapeAbstract {

	public HeartPath(Shapable canvasMovementTool) {
		super(canvasMovementTool);
	}

	/**
	 * Built once per instance: a heart of size 40 repeated every 70 units along the path.
	 */
	PathEffect heartpathEffect=getHeartPathEffect(70);

	@Override
	public void draw(Canvas canvas, Paint paint) {
		if(canvas==null||paint==null) {
			return;
		}
           super.draw(canvas, paint);
		   paint.setAntiAlias(true);
		   paint.setDither(true);
		   paint.setStyle(Paint.Style.STROKE);
		   paint.setStrokeJoin(Paint.Join.ROUND);
		   paint.setStrokeCap(Paint.Cap.ROUND);
		  paint.setPathEffect(heartpathEffect);

		canvas.drawPath(mPath, paint);

	}
	private PathEffect getHeartPathEffect(float a) {

		// Phase 0 starts the first stamp at the path start, and ROTATE turns each stamp to follow
		// the path direction.
		PathEffect pathEffect = new PathDashPathEffect(getHeart(40), a, 0,
				PathDashPathEffect.Style.ROTATE);

		return pathEffect;
	}

	private Path getHeart(float a) {
		Path heart_path = new Path();

		// For a = 40 this draws the square from (-20,-20) to (20,20), with a radius-20 half circle
		// on its left side and another on its top, forming a heart.
		heart_path.moveTo(20, 20);
		heart_path.lineTo(20-a, 20);
		heart_path.arcTo(new RectF(20-a-a/2, 20-a, 20-a/2, 20), 90, 180);
		heart_path.arcTo(new RectF(20-a, 20-a-a/2, 20, 20-a/2), 180, 180);
		heart_path.lineTo(20, 20);

		heart_path.close();
		return heart_path;
	}

	@Override
	public String toString() {
		return " circle";
	}

}
