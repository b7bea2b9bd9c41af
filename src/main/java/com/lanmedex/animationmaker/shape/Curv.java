/*
 * Strokes the pen's recorded path as it is, after the base class has loaded that path into mPath.
 */
package com.lanmedex.animationmaker.shape;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.lanmedex.animationmaker.interfac.Shapable;

/**
 * The finger's path, stroked as drawn.
 */
public class Curv extends ShapeAbstract {

    public Curv(Shapable shapable) {
        super(shapable);
    }

    @Override
    public void draw(Canvas canvas, Paint paint) {
        if (canvas == null || paint == null) {
            return;
        }
        // This call must come first, because it loads mPath, which is null before the first draw.
        super.draw(canvas, paint);
        canvas.drawPath(mPath, paint);
    }
}
