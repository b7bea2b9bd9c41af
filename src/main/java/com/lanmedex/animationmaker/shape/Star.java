/*
 * Draws a five-pointed star fitted to the box from (x1, y1) to (x2, y2). Each call builds a new
 * ten-vertex path and draws it with the paint exactly as given, so the paint's style decides
 * between fill and outline.
 */
package com.lanmedex.animationmaker.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import com.lanmedex.animationmaker.interfac.Shapable;

public class Star extends ShapeAbstract {
    public Star(Shapable shapable) {
        super(shapable);
    }

    @Override
    public void draw(Canvas canvas, Paint paint) {
        super.draw(canvas, paint);
        // Vertices are fractions of width and height. For a 100 by 100 box at the origin, they run
        // (50,0), (61.8,36.3), (100,36.3), (69.1,58.8), (86.3,100), (50,73.6), (13.7,100),
        // (30.9,58.8), (0,36.3) and (38.2,36.3), alternating tips and inner corners.
        float width = this.x2 - this.x1;
        float height = this.y2 - this.y1;
        Path path = new Path();
        path.moveTo(this.x1 + width / 2, this.y1);
        path.lineTo(this.x1 + width * 0.61803f, this.y1 + height * 0.363f);
        path.lineTo(this.x2, this.y1 + height * 0.363f);
        path.lineTo(this.x1 + width * 0.691f, this.y1 + height * 0.58778f);
        path.lineTo(this.x1 + width * 0.86327f, this.y2);
        path.lineTo(this.x1 + width / 2, this.y1 + height * 0.736f);
        path.lineTo(this.x1 + width * 0.1367f, this.y2);
        path.lineTo(this.x1 + width * 0.309f, this.y1 + height * 0.58778f);
        path.lineTo(this.x1, this.y1 + height * 0.363f);
        path.lineTo(this.x1 + width * 0.38197f, this.y1 + height * 0.363f);
        path.lineTo(this.x1 + width / 2, this.y1);
        path.close();
        canvas.drawPath(path, paint);
    }
}
