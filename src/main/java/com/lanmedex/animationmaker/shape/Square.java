package com.lanmedex.animationmaker.shape;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.lanmedex.animationmaker.interfac.Shapable;

/**
 * A square from the first point toward the current one, its side the longer of the two
 * distances along x and y.
 */
public class Square extends ShapeAbstract {

    public Square(Shapable shapable) {
        super(shapable);
    }

    @Override
    public void draw(Canvas canvas, Paint paint) {
        if (canvas == null || paint == null) {
            return;
        }
        super.draw(canvas, paint);
        float side = Math.max(Math.abs(x2 - x1), Math.abs(y2 - y1));
        float right = x2 < x1 ? x1 - side : x1 + side;
        float bottom = y2 < y1 ? y1 - side : y1 + side;
        canvas.drawRect(Math.min(x1, right), Math.min(y1, bottom), Math.max(x1, right), Math.max(y1, bottom), paint);
    }
}
