/*
 * Draws the inherited path as a trail of six-pointed star stamps. A dash effect, created once per
 * instance, places the star every 70 units along mPath, rotated with the path. The draw method
 * sets the caller's paint to a rounded stroke with that effect before drawing.
 */
package com.lanmedex.animationmaker.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathDashPathEffect;
import android.graphics.PathEffect;

import com.lanmedex.animationmaker.interfac.Shapable;

public class StarPath extends ShapeAbstract {
    PathEffect starpathEffect = getStarPathEffect(70f);

    public StarPath(Shapable shapable) {
        super(shapable);
    }



    @Override
    public void draw(Canvas canvas, Paint paint) {
        if (canvas != null && paint != null) {
            super.draw(canvas, paint);
            paint.setAntiAlias(true);
            paint.setDither(true);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setPathEffect(this.starpathEffect);
            canvas.drawPath(this.mPath, paint);
        }
    }

    private PathEffect getStarPathEffect(float advance) {
        return new PathDashPathEffect(
                createStarBySyze(50.0f, 6),
                advance,
                0.0f,
                PathDashPathEffect.Style.ROTATE);
    }

    /**
     * For size 50 and 6 points, the outer radius is 25, the inner radius 12.5, the step 60 degrees
     * and the half step 30 degrees. Tips sit at 0, 60, 120 and so on degrees, with inner corners
     * 30 degrees past each, around (25,25).
     */
    private Path createStarBySyze(float size, int points) {
        float outerRadius = size / 2.0f;
        float innerRadius = outerRadius / 2.0f;
        float step = (float) Math.toRadians(360.0f / points);
        float halfStep = step / 2.0f;
        Path path = new Path();
        path.setFillType(Path.FillType.EVEN_ODD);
        // (50,25) is the point the first outer vertex at angle 0 lands on, so the outline starts
        // on a tip.
        path.moveTo(size, outerRadius);
        // Alternates outer and inner vertices.
        for (double angle = 0.0d; angle < (float) (2 * Math.PI); angle += step) {
            path.lineTo(
                    (float) (Math.cos(angle) * outerRadius + outerRadius),
                    (float) (Math.sin(angle) * outerRadius + outerRadius));
            path.lineTo(
                    (float) (Math.cos(halfStep + angle) * innerRadius + outerRadius),
                    (float) (outerRadius + innerRadius * Math.sin(halfStep + angle)));
        }
        path.close();
        return path;
    }

    public String toString() {
        return " circle";
    }
}
