package com.lanmedex.animationmaker.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.lanmedex.animationmaker.interfac.Shapable;

/**
 * The oval inside the rectangle whose opposite corners are the first and current points.
 */
public class Oval extends ShapeAbstract {

    public Oval(Shapable shapable) {
        super(shapable);
    }

    @Override
    public void draw(Canvas canvas, Paint paint) {
        if (canvas == null || paint == null) {
            return;
        }
        super.draw(canvas, paint);
        canvas.drawOval(new RectF(Math.min(x1, x2), Math.min(y1, y2), Math.max(x1, x2), Math.max(y1, y2)), paint);
    }
}
