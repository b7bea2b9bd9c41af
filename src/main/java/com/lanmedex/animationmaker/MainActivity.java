/*
 * Offers four ways out of the start screen: a plain paper background, a gallery photo, a camera
 * photo or the privacy policy. Gallery and camera run as activities for result. onActivityResult
 * then passes the choice to the crop screen through the static Constant.selectedImageUri. For the
 * gallery it holds the picked content URI. For the camera it is null, so the crop screen reads the
 * photo from the temp file instead. Only the paper choice closes this screen; the other choices
 * leave it on the back stack.
 */
package com.lanmedex.animationmaker;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.View;

import com.photovideozone.animationmaker.videomaker.animator.R;

import java.io.File;

/**
 * The start screen: a plain paper background, a photo from the gallery or the camera, or the
 * privacy policy.
 */
public class MainActivity extends Activity {
    /**
     * Request codes that let onActivityResult tell a gallery result from a camera result.
     */
    static final int REQUEST_GALLERY = 1;
    static final int REQUEST_CAMERA = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Every screen after this one reads and writes external storage.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // requestPermissions returns at once, and the buttons below are wired without waiting
            // for the user's answer.
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
        }
        findViewById(R.id.btnPaper).setOnClickListener(new PaperClickListener());
        findViewById(R.id.btnGallery).setOnClickListener(new GalleryClickListener());
        findViewById(R.id.btnCamera).setOnClickListener(new CameraClickListener());
        findViewById(R.id.btnPrivacy).setOnClickListener(new PrivacyClickListener());
    }

    class PaperClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            startActivity(new Intent(MainActivity.this, PaperActivity.class));
            // Only the paper path closes the start screen; coming back from the other choices
            // lands here again.
            finish();
        }
    }

    class GalleryClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
                    REQUEST_GALLERY);
        }
    }

    /**
     * The camera app writes its photo to the temp file that CropImageActivity reads when
     * Constant.selectedImageUri is null.
     */
    class CameraClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            File tempFile;
            // Shared external storage is used when it is mounted and the app's private files dir
            // otherwise, with the same file name in both cases.
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                tempFile = new File(Environment.getExternalStorageDirectory(), Constant.TEMP_FILE_NAME);
            } else {
                tempFile = new File(getFilesDir(), Constant.TEMP_FILE_NAME);
            }
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // A file: URI may not leave the app on Android 7 and later, so FileProvider shares it.
            intent.putExtra(MediaStore.EXTRA_OUTPUT,
                    FileProvider.getUriForFile(MainActivity.this, getPackageName() + ".provider", tempFile));
            // Lets the camera app write through the content URI it receives in EXTRA_OUTPUT.
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            startActivityForResult(intent, REQUEST_CAMERA);
        }
    }

    class PrivacyClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            startActivity(new Intent(MainActivity.this, PrivacyPolicyActivity.class));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or capture leaves Constant.selectedImageUri as it was and opens
        // nothing.
        if (resultCode != RESULT_OK) {
            return;
        }
        // A gallery result without an intent or without a URI opens nothing.
        if (requestCode == REQUEST_GALLERY && data != null && data.getData() != null) {
            Constant.selectedImageUri = data.getData();
            startActivity(new Intent(this, CropImageActivity.class));
        } else if (requestCode == REQUEST_CAMERA) {
            // Clears any earlier gallery choice, so the crop screen falls back to the camera's
            // temp file.
            Constant.selectedImageUri = null;
            startActivity(new Intent(this, CropImageActivity.class));
        }
    }
}
