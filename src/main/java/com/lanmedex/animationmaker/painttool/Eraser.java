package com.lanmedex.animationmaker.painttool;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

/**
 * Clears the drawing's pixels along the finger's path, so the background shows through. It
 * always strokes the path itself, whatever shape is chosen.
 */
public class Eraser extends PenAbstract {

    public Eraser(int size) {
        super(size, Color.TRANSPARENT, Paint.Style.STROKE);
        mPenPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    @Override
    public void draw(Canvas canvas) {
        if (canvas != null) {
            canvas.drawPath(mPath, mPenPaint);
        }
    }
}
