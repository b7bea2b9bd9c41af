/*
 * Fills the inherited outline path with a tiled image. Each draw call decodes the pattern9
 * drawable, wraps it in a shader that repeats in both directions, puts that shader on the caller's
 * paint, and draws mPath with it.
 */
package com.lanmedex.animationmaker.shape;

import android.annotation.TargetApi;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.os.Build;

import com.lanmedex.animationmaker.MyApplication;
import com.lanmedex.animationmaker.interfac.Shapable;
import com.photovideozone.animationmaker.videomaker.animator.R;

public class Pattern9 extends ShapeAbstract {
    public Pattern9(Shapable shapable) {
        super(shapable);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void draw(Canvas canvas, Paint paint) {
        // A null canvas or paint draws nothing. The shader stays on the passed paint after return,
        // so later draws with that paint also use this pattern.
        if (canvas != null && paint != null) {
            super.draw(canvas, paint);
            // REPEAT on both axes tiles the image, so a path larger than the bitmap is still
            // covered.
            paint.setShader(new BitmapShader(
                    BitmapFactory.decodeResource(
                            MyApplication.getAppContext().getResources(),
                            R.drawable.pattern9),
                    Shader.TileMode.REPEAT,
                    Shader.TileMode.REPEAT));
            canvas.drawPath(this.mPath, paint);
        }
    }

    public String toString() {
        return " circle";
    }
}
