package com.lanmedex.animationmaker.painttool;

import android.graphics.EmbossMaskFilter;
import android.graphics.Paint;

/**
 * A pen whose stroke looks raised, lit from the top left.
 */
public class EmbossPen extends PenAbstract {

    public EmbossPen(int size, int penColor, Paint.Style style) {
        super(size, penColor, style);
        mPenPaint.setMaskFilter(new EmbossMaskFilter(new float[]{1, 1, 1}, 0.4f, 6, 3.5f));
    }
}
