/*
 * Decodes images at reduced size and turns them upright. getCorrectlyOrientedImage opens the
 * content URI up to three times. The first pass reads only the bounds, the second decodes with
 * power-of-two sampling, and the third reads EXIF on Android 7 and later. For files, decodeFile
 * does the sampled decode and adjustImageOrientation does the turning. Every orientation change
 * goes through rotate.
 */
package com.lanmedex.animationmaker.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes photos scaled down and turned upright by their EXIF orientation.
 */
public class AdjustBitmap {

    /**
     * The image at the URI, scaled down so that its longer side is at most maxSize, and upright.
     */
    public static Bitmap getCorrectlyOrientedImage(Context context, Uri uri, int maxSize) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the dimensions and allocates no pixels.
        options.inJustDecodeBounds = true;
        InputStream is = context.getContentResolver().openInputStream(uri);
        BitmapFactory.decodeStream(is, null, options);
        is.close();

        int longer = Math.max(options.outWidth, options.outHeight);
        options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        // Finds the largest power of two that keeps the sampled longer side at or above maxSize,
        // so the exact scale below only shrinks. Example: with a longer side of 4000 and maxSize
        // 750, 2000 and 1000 pass but 500 does not, so inSampleSize is 4.
        while (longer / (options.inSampleSize * 2) >= maxSize) {
            options.inSampleSize *= 2;
        }
        is = context.getContentResolver().openInputStream(uri);
        Bitmap bitmap = BitmapFactory.decodeStream(is, null, options);
        is.close();
        // decodeStream returns null for data that is not an image; this turns that into the
        // IOException callers already handle.
        if (bitmap == null) {
            throw new IOException("Cannot decode " + uri);
        }

        longer = Math.max(bitmap.getWidth(), bitmap.getHeight());
        // Continuing the example, 1000 > 750 gives a scale of 0.75, so a 1000x500 decode becomes
        // 750x375.
        if (longer > maxSize) {
            float scale = (float) maxSize / longer;
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                    Math.round(bitmap.getHeight() * scale), true);
        }

        // Reading EXIF from a stream needs Android 7.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            is = context.getContentResolver().openInputStream(uri);
            bitmap = rotate(bitmap, new ExifInterface(is));
            is.close();
        }
        return bitmap;
    }

    /**
     * The file decoded, sampled down by powers of two until it fits height x width.
     */
    public static Bitmap decodeFile(File f, int height, int width) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(f.getAbsolutePath(), options);

        int sampleSize = 1;
        // This stops at the first size that fits, so the result can be well under the box.
        // Example: 3000x2000 into 1000x1000 needs a sample size of 4, which gives 750x500.
        while (options.outWidth / sampleSize > width || options.outHeight / sampleSize > height) {
            sampleSize *= 2;
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(f.getAbsolutePath(), options);
    }

    /**
     * The bitmap turned by the file's EXIF orientation; unchanged when the file has none.
     */
    public static Bitmap adjustImageOrientation(File f, Bitmap image) {
        try {
            return rotate(image, new ExifInterface(f.getAbsolutePath()));
        } catch (IOException e) {
            e.printStackTrace();
            // If the EXIF can't be read, the bitmap is returned unchanged.
            return image;
        }
    }

    private static Bitmap rotate(Bitmap bitmap, ExifInterface exif) {
        int degrees;
        // Mirrored orientations and any other value fall to default, and the bitmap is returned as
        // it is.
        switch (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                degrees = 90;
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                degrees = 180;
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                degrees = 270;
                break;
            default:
                return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // createBitmap sizes the result to the turned bounds, so 90 and 270 swap width and height.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
