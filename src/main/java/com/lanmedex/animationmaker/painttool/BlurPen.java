package com.lanmedex.animationmaker.painttool;

import android.graphics.BlurMaskFilter;
import android.graphics.Paint;

/**
 * A pen whose stroke is blurred at its edges.
 */
public class BlurPen extends PenAbstract {

    public BlurPen(int size, int penColor, Paint.Style style) {
        super(size, penColor, style);
        mPenPaint.setMaskFilter(new BlurMaskFilter(8, BlurMaskFilter.Blur.NORMAL));
    }
}
