package com.lanmedex.animationmaker.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import com.lanmedex.animationmaker.interfac.Shapable;
import com.lanmedex.animationmaker.interfac.ShapesInterface;
import com.lanmedex.animationmaker.painttool.FirstCurrentPosition;

/**
 * Base of every shape. draw reads the pen's first point into (x1,y1), its current point into
 * (x2,y2) and its path into mPath; the subclasses draw from those.
 */
public abstract class ShapeAbstract implements ShapesInterface {
    protected Shapable mShapable;
    protected Path mPath;
    protected float x1, y1, x2, y2;

    public ShapeAbstract(Shapable shapable) {
        this.mShapable = shapable;
    }

    @Override
    public void draw(Canvas canvas, Paint paint) {
        FirstCurrentPosition position = mShapable.getFirstLastPoint();
        x1 = position.firstX;
        y1 = position.firstY;
        x2 = position.currentX;
        y2 = position.currentY;
        mPath = mShapable.getPath();
    }
}
