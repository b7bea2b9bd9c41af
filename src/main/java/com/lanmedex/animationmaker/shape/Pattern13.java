/*
 * Paints the inherited path with the pattern13 drawable tiled as the paint's shader, so the stroke
 * or fill shows the pattern instead of a flat color. A null canvas or paint skips drawing.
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

public class Pattern13 extends ShapeAbstract {
    public Pattern13(final Shapable canvasMovementTool) {
        super(canvasMovementTool);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void draw(final Canvas canvas, final Paint paint) {
        if(canvas==null||paint==null) {
            return;
        }
        super.draw(canvas, paint);
        // The bitmap is decoded from resources on each draw and repeated on both axes. The shader
        // stays on the caller's paint afterward.
        paint.setShader(new BitmapShader(BitmapFactory.decodeResource(MyApplication.getAppContext().getResources(), R.drawable.pattern13), Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
        canvas.drawPath(this.mPath, paint);
    }

    public String toString() {
        return " circle";
    }
}
