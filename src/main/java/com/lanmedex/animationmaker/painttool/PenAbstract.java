/*
 * Records one touch gesture as a smoothed path together with its first and latest points, and
 * draws it through whichever shape was set. touchDown resets the path and both points. touchMove
 * extends the path with quadratic curves, and touchUp ends it with a straight segment. While
 * drawing with this pen's paint, a shape reads the data back through getPath and
 * getFirstLastPoint. Subclasses change the paint and may override draw.
 */
package com.lanmedex.animationmaker.painttool;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import com.lanmedex.animationmaker.interfac.Shapable;
import com.lanmedex.animationmaker.interfac.ShapesInterface;
import com.lanmedex.animationmaker.interfac.ToolInterface;

/**
 * One stroke: it keeps the finger's path with its first and current points, and draws through
 * its current shape with a paint of its size, colour and style.
 */
public abstract class PenAbstract implements ToolInterface, Shapable {
    /**
     * Moves shorter than this many pixels are not added to the path.
     */
    private static final float TOUCH_TOLERANCE = 4;

    protected Path mPath = new Path();
    protected Paint mPenPaint;
    protected ShapesInterface currentShape;
    protected int penSize;
    protected Paint.Style style;
    protected FirstCurrentPosition mFirstCurrentPosition = new FirstCurrentPosition();
    /**
     * Set only by a move that passes TOUCH_TOLERANCE, so a tap leaves it false.
     */
    protected boolean mHasDraw = false;

    public PenAbstract(int size, int penColor, Paint.Style style) {
        this.penSize = size;
        this.style = style;
        mPenPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        mPenPaint.setColor(penColor);
        mPenPaint.setStrokeWidth(size);
        mPenPaint.setStyle(style);
        // Round joins and caps keep the corners and ends of thick strokes round.
        mPenPaint.setStrokeJoin(Paint.Join.ROUND);
        mPenPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    public void touchDown(float x, float y) {
        mPath.reset();
        mPath.moveTo(x, y);
        mFirstCurrentPosition.firstX = x;
        mFirstCurrentPosition.firstY = y;
        mFirstCurrentPosition.currentX = x;
        mFirstCurrentPosition.currentY = y;
    }

    @Override
    public void touchMove(float x, float y) {
        float lastX = mFirstCurrentPosition.currentX;
        float lastY = mFirstCurrentPosition.currentY;
        // Example: from (100,100), a move to (102,103) is skipped, while a move to (105,101)
        // passes because dx is 5.
        if (Math.abs(x - lastX) >= TOUCH_TOLERANCE || Math.abs(y - lastY) >= TOUCH_TOLERANCE) {
            // The last point becomes the control point and the curve ends halfway to the new
            // point, so segments join smoothly; with last (100,100) and new (110,100) the curve
            // ends at (105,100).
            mPath.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
            mFirstCurrentPosition.currentX = x;
            mFirstCurrentPosition.currentY = y;
            mHasDraw = true;
        }
    }

    @Override
    public void touchUp(float x, float y) {
        // Joins the last midpoint to the lift point, even when the final moves were under the
        // tolerance; it leaves mHasDraw unchanged.
        mPath.lineTo(x, y);
        mFirstCurrentPosition.currentX = x;
        mFirstCurrentPosition.currentY = y;
    }

    @Override
    public void draw(Canvas canvas) {
        // With no shape set, nothing is drawn.
        if (canvas != null && currentShape != null) {
            currentShape.draw(canvas, mPenPaint);
        }
    }

    @Override
    public boolean hasDraw() {
        return mHasDraw;
    }

    @Override
    public void setShap(ShapesInterface shap) {
        currentShape = shap;
    }

    @Override
    public Path getPath() {
        return mPath;
    }

    @Override
    public FirstCurrentPosition getFirstLastPoint() {
        return mFirstCurrentPosition;
    }
}
