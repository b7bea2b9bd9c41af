/*
 * Robolectric tests that drive the crop screen from the start screen the way a user does. Each
 * test picks a photo in the gallery or takes one with the camera, then presses Done, Skip or Back.
 * The photos are 400x200 solid red JPEGs, either served through the shadow content resolver or
 * written to the camera's output URI. Outcomes are checked through the static fields the screens
 * share: Constant.selectedImageUri, Constant.startBmp and CropImageActivity.bmp.
 */
package com.lanmedex.animationmaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;

import com.photovideozone.animationmaker.videomaker.animator.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class CropImageActivityTest {

    /**
     * Quality 100 keeps the centre near pure red, which the colour check in
     * assertEditorOpensOverARedImage relies on.
     */
    static void writeRedPhoto(OutputStream out) {
        Bitmap photo = Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        photo.compress(Bitmap.CompressFormat.JPEG, 100, out);
    }

    /**
     * The user picks a 400x200 photo in the gallery; returns the crop screen that opens on it.
     */
    static CropImageActivity cropGalleryPhoto() {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        writeRedPhoto(bytes);
        return cropGalleryItem(bytes.toByteArray());
    }

    /**
     * Feeds any bytes through the gallery path, including bytes that are not an image.
     */
    static CropImageActivity cropGalleryItem(byte[] bytes) {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        Uri photo = Uri.parse("content://media/external/images/media/7");
        // Each stream opened on the URI gets a fresh copy of the bytes, so the crop screen can
        // read it more than once.
        shadowOf(main.getContentResolver()).registerInputStreamSupplier(photo,
                () -> new ByteArrayInputStream(bytes));
        main.findViewById(R.id.btnGallery).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        // Replays the picker's answer, which runs MainActivity.onActivityResult and stores the
        // URI.
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(photo));
        assertEquals(photo, Constant.selectedImageUri);
        Intent crop = shadowOf(main).getNextStartedActivity();
        // setup runs the lifecycle up to resume, so the crop screen has loaded its image before it
        // is returned.
        return Robolectric.buildActivity(CropImageActivity.class, crop).setup().get();
    }

    static void assertEditorOpensOverARedImage(CropImageActivity crop, int width, int height) {
        // Done and Skip both have to open the editor.
        assertEquals(EditActivity.class.getName(), MainActivityTest.startedClass(shadowOf(crop).getNextStartedActivity()));
        assertEquals(width, Constant.startBmp.getWidth());
        assertEquals(height, Constant.startBmp.getHeight());
        int middle = Constant.startBmp.getPixel(width / 2, height / 2);
        // The tolerances allow for JPEG rounding at the centre pixel.
        assertTrue(Color.red(middle) > 240 && Color.green(middle) < 16 && Color.blue(middle) < 16);
        // The crop screen must clear the URI once it has used it.
        assertNull(Constant.selectedImageUri);
    }

    @Test
    public void galleryPhotoCroppedSquareWithDone() {
        CropImageActivity crop = cropGalleryPhoto();
        crop.findViewById(R.id.btnDone).performClick();
        // The side length comes from the crop screen; the test only requires it to be square and
        // non-empty.
        int side = Constant.startBmp.getWidth();
        assertTrue(side > 0);
        assertEditorOpensOverARedImage(crop, side, side);
    }

    @Test
    public void galleryPhotoKeptWholeWithSkip() {
        CropImageActivity crop = cropGalleryPhoto();
        crop.findViewById(R.id.iv_Skip).performClick();
        // Skip keeps the photo's 2:1 shape; the whole 400x200 photo ends up at 750x375.
        assertEditorOpensOverARedImage(crop, 750, 375);
    }

    @Test
    public void cameraPhotoIsReadFromTheTempFile() throws IOException, ReflectiveOperationException {
        // Called before the start screen builds its FileProvider URI.
        MainActivityTest.forgetFileProviderRoots();
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.btnCamera).performClick();
        ShadowActivity.IntentForResult capture = shadowOf(main).getNextStartedActivityForResult();
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Acts as the camera app by writing the photo through the same URI the capture intent
        // carries.
        try (OutputStream out = main.getContentResolver().openOutputStream(output)) {
            writeRedPhoto(out);
        }
        // The camera returns no data intent, which MainActivity's camera branch does not need.
        shadowOf(main).receiveResult(capture.intent, Activity.RESULT_OK, null);
        CropImageActivity crop = Robolectric.buildActivity(CropImageActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        crop.findViewById(R.id.btnDone).performClick();
        int side = Constant.startBmp.getWidth();
        assertEditorOpensOverARedImage(crop, side, side);
    }

    @Test
    public void aGalleryItemThatIsNoImageClosesTheCropScreenWithANotice() {
        // Cleared first, so a bitmap left over from an earlier test can't hide the failed decode.
        CropImageActivity.bmp = null;
        CropImageActivity crop = cropGalleryItem("not an image".getBytes(StandardCharsets.UTF_8));
        assertTrue(crop.isFinishing());
        assertEquals("Could not load the image.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backGoesHome() {
        CropImageActivity crop = cropGalleryPhoto();
        crop.findViewById(R.id.imageViewBack).performClick();
        Intent home = shadowOf(crop).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), MainActivityTest.startedClass(home));
        // CLEAR_TOP brings back the existing start screen and closes the screens above it.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        // Leaving the screen must also release the static bitmap.
        assertNull(CropImageActivity.bmp);
    }
}
