package com.lanmedex.animationmaker.shape;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.lanmedex.animationmaker.interfac.Shapable;

/**
 * A straight line from the first point to the current one.
 */
public class Line extends ShapeAbstract {

    public Line(Shapable shapable) {
        super(shapable);
    }

    @Override
    public void draw(Canvas canvas, Paint paint) {
        if (canvas == null || paint == null) {
            return;
        }
        super.draw(canvas, paint);
        canvas.drawLine(x1, y1, x2, y2, paint);
    }
}
