/*
 * Fills the region the pen's path encloses, with the path implicitly closed, after the base class
 * has loaded it.
 */
package com.lanmedex.animationmaker.shape;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.lanmedex.animationmaker.interfac.Shapable;

/**
 * The area the finger's path encloses, filled.
 */
public class Fill extends ShapeAbstract {

    public Fill(Shapable shapable) {
        super(shapable);
    }

    @Override
    public void draw(Canvas canvas, Paint paint) {
        if (canvas == null || paint == null) {
            return;
        }
        super.draw(canvas, paint);
        // The style is set on the paint passed in, so that paint stays FILL after this call.
        paint.setStyle(Paint.Style.FILL);
        canvas.drawPath(mPath, paint);
    }
}
