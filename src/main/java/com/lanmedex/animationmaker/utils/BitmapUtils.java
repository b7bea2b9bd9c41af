package com.lanmedex.animationmaker.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import java.io.ByteArrayOutputStream;

public class BitmapUtils {

    /**
     * The bitmap as PNG bytes, or null for a null bitmap.
     */
    public static byte[] bitampToByteArray(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        return stream.toByteArray();
    }

    /**
     * A mutable ARGB_8888 copy that a canvas can draw on, or null for a null bitmap.
     */
    public static Bitmap duplicateBitmap(Bitmap bmpSrc) {
        if (bmpSrc == null) {
            return null;
        }
        return duplicateBitmap(bmpSrc, bmpSrc.getWidth(), bmpSrc.getHeight());
    }

    /**
     * A mutable ARGB_8888 copy scaled to width x height, or null for a null bitmap.
     */
    public static Bitmap duplicateBitmap(Bitmap bmpSrc, int width, int height) {
        if (bmpSrc == null) {
            return null;
        }
        Bitmap bmpDest = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        new Canvas(bmpDest).drawBitmap(bmpSrc, null, new Rect(0, 0, width, height), new Paint(Paint.FILTER_BITMAP_FLAG));
        return bmpDest;
    }
}
