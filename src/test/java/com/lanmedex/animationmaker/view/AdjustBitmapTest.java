/*
 * Robolectric tests of AdjustBitmap's scaling and EXIF rotation. The photo helper writes a blank
 * JPEG of a given size carrying a chosen orientation tag. Each test decodes that photo through
 * AdjustBitmap and checks the resulting width and height. The expected sizes encode the rules
 * under test, so they are worked through beside the asserts.
 */
package com.lanmedex.animationmaker.view;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.media.ExifInterface;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

@RunWith(RobolectricTestRunner.class)
public class AdjustBitmapTest {

    /**
     * Every call writes the same photo.jpg in the app's files dir, so a later call replaces the
     * earlier photo. The orientation is passed as a string because ExifInterface.setAttribute
     * takes strings.
     */
    static File photo(int width, int height, String orientation) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "photo.jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ExifInterface exif = new ExifInterface(file.getPath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, orientation);
        exif.saveAttributes();
        return file;
    }

    @Test
    public void photoAtUriIsScaledToMaxSizeAndTurnedUpright() throws IOException {
        // A 1000x400 photo turned 90 degrees stands 400x1000. Scaled so that its longer side is
        // 300, it becomes 120x300.
        File file = photo(1000, 400, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        Bitmap image = AdjustBitmap.getCorrectlyOrientedImage(RuntimeEnvironment.getApplication(), Uri.fromFile(file), 300);
        assertEquals(120, image.getWidth());
        assertEquals(300, image.getHeight());
    }

    @Test
    public void fileIsSampledDownToFitAndTurnedByItsOrientation() throws IOException {
        File file = photo(800, 400, String.valueOf(ExifInterface.ORIENTATION_ROTATE_270));
        // The expected 200x100 is 800x400 with each side divided by 4. Halving only would leave
        // 400x200, still wider than 300.
        Bitmap image = AdjustBitmap.decodeFile(file, 300, 300);
        assertEquals(200, image.getWidth());
        assertEquals(100, image.getHeight());
        // A 270 degree tag swaps the sides, so 200x100 becomes 100x200.
        image = AdjustBitmap.adjustImageOrientation(file, image);
        assertEquals(100, image.getWidth());
        assertEquals(200, image.getHeight());

        File upright = photo(800, 400, String.valueOf(ExifInterface.ORIENTATION_NORMAL));
        // With a normal tag and room for 1000x1000, the photo is neither sampled down nor turned,
        // so its width stays 800.
        assertEquals(800, AdjustBitmap.adjustImageOrientation(upright, AdjustBitmap.decodeFile(upright, 1000, 1000)).getWidth());
    }
}
