/*
 * Draws one preset shape in this View, chosen by a name matched without regard to case, using a
 * single Paint kept between draws. Each setter changes the Paint or the name and calls invalidate
 * so onDraw repaints with the new settings. A name that matches no branch draws nothing.
 * Exceptions in the constructor and in onDraw are caught and printed, not thrown.
 */
package com.lanmedex.animationmaker.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.lanmedex.animationmaker.shape.MyShape;

public class CustomView extends View {
    /**
     * Static, so every instance shares it: SetShape on one view changes what all of them draw. The
     * default draws the curve.
     */
    public static String ShapeName = "Curv";
    boolean IsFill = false;
    /**
     * Point count passed to setStar; nothing shown changes it from 5.
     */
    int numberOfPoint = 5;
    float ratioInnerRadius;
    float ratioRadius;
    int width = 5;
    MyShape myShape;
    private Paint paint;

    public CustomView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        try {
            this.paint = new Paint();
            this.paint.setColor(Color.BLACK);
            this.paint.setStrokeWidth(this.width);
            this.paint.setStyle(Style.STROKE);
            this.myShape = new MyShape();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The new width applies to whichever shape is drawn next.
     */
    public void SetStroke(int width) {
        this.width = width;
        this.paint.setStrokeWidth(this.width);
        invalidate();
    }

    public void SetShape(String shapeName) {
        ShapeName = shapeName;
        invalidate();
    }

    /**
     * FILL makes rectangles, circles, ovals and the star solid; the curve branch forces STROKE for
     * its own draw.
     */
    public void SetFill(boolean fill) {
        this.IsFill = fill;
        if (this.IsFill) {
            this.paint.setStyle(Style.FILL);
        } else {
            this.paint.setStyle(Style.STROKE);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        try {
            Point point;
            // A half-size of 75 gives a centered 150 by 150 square; a 400 by 300 view yields
            // Rect(125, 75, 275, 225).
            if (ShapeName.equalsIgnoreCase("Square")) {
                point = new Point(getWidth() / 2, getHeight() / 2);
                canvas.drawRect(new Rect(point.x - 75, point.y - 75, point.x + 75, point.y + 75), this.paint);
            } else if (ShapeName.equalsIgnoreCase("Rectangle")) {
                point = new Point(getWidth() / 2, getHeight() / 2);
                // Same width as the square but 110 tall, from a half-height of 55.
                canvas.drawRect(new Rect(point.x - 75, point.y - 55, point.x + 75, point.y + 55), this.paint);
            } else if (ShapeName.equalsIgnoreCase("Circle")) {
                // Radius 95 gives a 190 pixel circle, wider than the square.
                canvas.drawCircle(getWidth() / 2, getHeight() / 2, 95.0f, this.paint);
            } else if (ShapeName.equalsIgnoreCase("Oval")) {
                point = new Point(getWidth() / 2, getHeight() / 2);
                RectF rectF = new RectF(point.x - 75, point.y - 55, point.x + 75, point.y + 55);
                canvas.drawOval(rectF, this.paint);
            } else if (ShapeName.equalsIgnoreCase("Line")) {
                // Runs across at mid-height, leaving 10 pixels at each end.
                canvas.drawLine(10.0f, getHeight() / 2, getWidth() - 10, getHeight() / 2, this.paint);
            } else if (ShapeName.equalsIgnoreCase("Curv")) {
                // A curve is always stroked, whatever IsFill says; the fill setting is put back after.
                this.paint.setStyle(Style.STROKE);
                Path path = new Path();
                // Fixed coordinates that do not scale with the view; a view narrower than 400
                // pixels cuts off the right end.
                path.moveTo(0.0f, 140.0f);
                path.quadTo(200.0f, 50.0f, 400.0f, 180.0f);
                canvas.drawPath(path, this.paint);
                this.paint.setStyle(this.IsFill ? Style.FILL : Style.STROKE);
            } else if (ShapeName.equalsIgnoreCase("Star")) {
                int width = getWidth();
                int height = getHeight();
                // Only draw once the view has been laid out
                if (!(width == 0 || height == 0)) {
                    // The star path is rebuilt on every draw from the current center, the values
                    // 30 and 100, and the point count.
                    this.myShape.setStar(width / 2.0f, height / 2.0f, 30.0f, 100.0f, this.numberOfPoint);
                    canvas.drawPath(this.myShape.getPath(), this.paint);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
