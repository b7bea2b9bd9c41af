/*
 * Draws a circle spanned by the two stored points x1,y1 and x2,y2, after the base draw; null
 * canvas or paint skips drawing.
 */
package com.lanmedex.animationmaker.shape;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.lanmedex.animationmaker.interfac.Shapable;

public class Circle extends ShapeAbstract {

	public Circle(Shapable canvasMovementTool) {
		super(canvasMovementTool);
	}

	@Override
	public void draw(Canvas canvas, Paint paint) {
		if(canvas==null||paint==null) {
			return;
		}
           super.draw(canvas, paint);
			// The center is the midpoint and the radius is half the distance between the points:
			// (0,0) and (6,8) give center (3,4) and radius 5.
			float Centx=(x1+x2)/2;
			float Centy=(y1+y2)/2;
			float Radius= (float) (Math.sqrt(Math.pow((x1 - x2), 2)+Math.pow((y1 - y2), 2))/2);
			canvas.drawCircle(Centx, Centy, Radius, paint);
	}

	@Override
	public String toString() {
		return " circle";
	}

}
