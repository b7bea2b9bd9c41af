/*
 * Draws the inherited path as a trail of small rhombus stamps. A dash effect, built once per
 * instance, repeats a 40-unit rhombus every 50 units along mPath, turned to follow the path. The
 * draw method sets the caller's paint to a rounded, anti-aliased stroke with that effect before
 * drawing.
 */
package com.lanmedex.animationmaker.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathDashPathEffect;
import android.graphics.PathEffect;

import com.lanmedex.animationmaker.interfac.Shapable;

public class RhombusPath extends ShapeAbstract {
    /**
     * Field initializers run once per object, right after the base constructor returns. With a
     * 50-unit advance and 40-unit-wide stamps, about 10 units are left between stamps.
     */
    PathEffect rhombuspathEffect = getRhombusPathEffect(50.0f);

    public RhombusPath(Shapable shapable) {
        super(shapable);
    }



    public void draw(Canvas canvas, Paint paint) {
        if (canvas != null && paint != null) {
            super.draw(canvas, paint);
            paint.setAntiAlias(true);
            paint.setDither(true);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setStrokeCap(Paint.Cap.ROUND);
            // The path effect and the stroke settings remain on the caller's paint after this
            // call.
            paint.setPathEffect(this.rhombuspathEffect);
            canvas.drawPath(this.mPath, paint);
        }
    }

    private PathEffect getRhombusPathEffect(float advance) {
        return new PathDashPathEffect(
                getRhombus(0, 0, 40.0f),
                advance,
                0.0f,
                PathDashPathEffect.Style.ROTATE);
    }

    /**
     * The size is the full diagonal. For size 40 at center (0,0), the half is 20 and the vertices
     * are (0,20), (-20,0), (0,-20) and (20,0).
     */
    private Path getRhombus(int centerX, int centerY, float size) {
        size /= 2.0f;
        Path path = new Path();
        path.moveTo(centerX, centerY + size);
        path.lineTo(centerX - size, centerY);
        path.lineTo(centerX, centerY - size);
        path.lineTo(size + centerX, centerY);
        path.lineTo(centerX, centerY + size);
        path.close();
        return path;
    }

    public String toString() {
        return " circle";
    }
}
