/*
 * Stand-in for the colorpicker library, which no registry here serves: a small working colour
 * wheel dialog. Only the members the app calls.
 */
package com.flask.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * A wheel of colour dots in density rings: the hue turns around the centre and the saturation
 * grows outward, from white in the middle. A touch picks the nearest dot.
 */
public class ColorPickerView extends View {
    /**
     * This stub offers only CIRCLE, and nothing in it reads the type, so every wheel looks the
     * same; the library also has a FLOWER wheel, and it draws each type its own way.
     */
    public enum WHEEL_TYPE {
        CIRCLE
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int density = 10;
    private int selectedColor;
    private OnColorSelectedListener onColorSelectedListener;

    public ColorPickerView(Context context) {
        super(context);
    }

    public void setDensity(int density) {
        this.density = density;
        invalidate();
    }

    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
        invalidate();
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    public void setOnColorSelectedListener(OnColorSelectedListener listener) {
        this.onColorSelectedListener = listener;
    }

    private int dotsInRing(int ring) {
        return Math.max(1, ring * 6);
    }

    private int colorAt(int ring, int dot) {
        float saturation = density > 1 ? (float) ring / (density - 1) : 0f;
        return Color.HSVToColor(new float[]{360f * dot / dotsInRing(ring), saturation, 1f});
    }

    private float ringStep() {
        return Math.min(getWidth(), getHeight()) / 2f / density;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float step = ringStep();
        for (int ring = 0; ring < density; ring++) {
            int dots = dotsInRing(ring);
            for (int dot = 0; dot < dots; dot++) {
                double angle = 2 * Math.PI * dot / dots;
                int color = colorAt(ring, dot);
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(color);
                float x = getWidth() / 2f + (float) Math.cos(angle) * ring * step;
                float y = getHeight() / 2f + (float) Math.sin(angle) * ring * step;
                canvas.drawCircle(x, y, step * 0.4f, paint);
                if (color == selectedColor) {
                    paint.setStyle(Paint.Style.STROKE);
                    paint.setColor(Color.BLACK);
                    canvas.drawCircle(x, y, step * 0.5f, paint);
                }
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float dx = event.getX() - getWidth() / 2f;
        float dy = event.getY() - getHeight() / 2f;
        int ring = Math.min(density - 1, Math.round((float) Math.hypot(dx, dy) / ringStep()));
        double angle = Math.atan2(dy, dx);
        if (angle < 0) {
            angle += 2 * Math.PI;
        }
        int dots = dotsInRing(ring);
        selectedColor = colorAt(ring, (int) Math.round(angle / (2 * Math.PI) * dots) % dots);
        if (onColorSelectedListener != null) {
            onColorSelectedListener.onColorSelected(selectedColor);
        }
        invalidate();
        return true;
    }
}
