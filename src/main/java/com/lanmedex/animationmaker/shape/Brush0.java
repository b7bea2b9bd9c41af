package com.lanmedex.animationmaker.shape;

import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.lanmedex.animationmaker.interfac.Shapable;

/**
 * A soft brush: the finger's path with edges that fade out over half the stroke width.
 */
public class Brush0 extends ShapeAbstract {

    public Brush0(Shapable shapable) {
        super(shapable);
    }

    @Override
    public void draw(Canvas canvas, Paint paint) {
        if (canvas == null || paint == null) {
            return;
        }
        super.draw(canvas, paint);
        paint.setMaskFilter(new BlurMaskFilter(Math.max(1f, paint.getStrokeWidth() / 2), BlurMaskFilter.Blur.NORMAL));
        canvas.drawPath(mPath, paint);
    }
}
