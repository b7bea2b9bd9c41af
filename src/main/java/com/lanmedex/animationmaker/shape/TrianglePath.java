/*
 * Draws the inherited path as a row of triangle stamps. A dash effect, built once per instance,
 * repeats a 40-unit triangle every 50 units along mPath. The draw method switches the caller's
 * paint to a rounded, anti-aliased stroke with that effect, which stays on the paint after
 * drawing.
 */
package com.lanmedex.animationmaker.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathDashPathEffect;
import android.graphics.PathEffect;

import com.lanmedex.animationmaker.interfac.Shapable;

public class TrianglePath extends ShapeAbstract {
    PathEffect trianglepathEffect = getTrianglePathEffect(50.0f);

    public TrianglePath(Shapable shapable) {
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
            paint.setPathEffect(this.trianglepathEffect);
            canvas.drawPath(this.mPath, paint);
        }
    }

    private PathEffect getTrianglePathEffect(float advance) {
        return new PathDashPathEffect(
                getTriangle(40.0f),
                advance,
                0.0f,
                PathDashPathEffect.Style.ROTATE);
    }

    /**
     * For size 40, the half is 20, which gives (-20,-20), (20,-20) and apex (0,20). Under ROTATE,
     * the base lies along the path direction, 40 units long, with the apex to one side.
     */
    private Path getTriangle(float size) {
        Path path = new Path();
        float half = size / 2.0f;
        path.moveTo(-half, -half);
        path.lineTo(half, -half);
        path.lineTo(0.0f, half);
        path.close();
        return path;
    }

    public String toString() {
        return " circle";
    }
}
