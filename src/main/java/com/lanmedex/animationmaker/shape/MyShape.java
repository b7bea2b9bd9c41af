/*
 * Holds one red, 3-wide outline paint and one path that the setters rebuild as a circle or a star.
 */
package com.lanmedex.animationmaker.shape;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

public class MyShape {

	private Paint paint;
	private Path path;


	public MyShape() {
		paint = new Paint();
		// Red outline, 3 wide.
		paint.setColor(Color.RED);
		paint.setStrokeWidth(3);
		paint.setStyle(Paint.Style.STROKE);
		path = new Path();

	}
	/**
	 * The reset makes the path hold only this circle.
	 */
	public void setCircle(float centerX, float centerY, float radius, Path.Direction dir) {
		path.reset();
		path.addCircle(centerX, centerY, radius, dir);
	}

	public void setStar(float centerX, float centerY, float radius, float radius2, int count) {
		// The path alternates outer points at radius and inner points at radius2, with count tips
		// spaced per = 2π/count apart. For count 5, tips fall at 0°, 72°, 144° and so on, and
		// inner points fall halfway between them, at 36°, 108° and so on.
		double per = 2 * Math.PI / count;
		path.reset();
		// Angle 0 lies on +x, and since screen y grows downward, the points run clockwise.
		path.moveTo((float) (centerX + radius * Math.cos(0)), (float) (centerY + radius * Math.sin(0)));
		path.lineTo((float) (centerX + radius2 * Math.cos(per / 2)), (float) (centerY + radius2 * Math.sin(0 + per / 2)));
		for(int i = 1; i < count; i++) {
			path.lineTo((float) (centerX + radius * Math.cos(per * i)), (float) (centerY + radius * Math.sin(per * i)));
			path.lineTo((float) (centerX + radius2 * Math.cos(per * i + per / 2)), (float) (centerY + radius2 * Math.sin(per * i + per / 2)));
		}
		path.close();
	}

	/**
	 * The live path is returned, so caller edits change this shape.
	 */
	public Path getPath() {
		return path;
	}

	public Paint getPaint() {
		return paint;
	}



}
