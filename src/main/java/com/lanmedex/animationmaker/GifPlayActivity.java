/*
 * Reads a GIF's path from the launching intent's KEY_LINK_VIDEO extra, decodes the file and shows
 * it in the image view, animating it where the platform can. On Android 9 and later ImageDecoder
 * produces a drawable, which is started when it is an AnimatedImageDrawable. Earlier versions hand
 * the file URI straight to the view. The on-screen back button and the system back key both open
 * the start screen and close this one.
 */
package com.lanmedex.animationmaker;

import android.app.Activity;
import android.content.Intent;
import android.graphics.ImageDecoder;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.photovideozone.animationmaker.videomaker.animator.R;

import java.io.File;
import java.io.IOException;

/**
 * Shows the GIF that VideoViewActivity made, animated. Its path comes under KEY_LINK_VIDEO.
 */
public class GifPlayActivity extends Activity {
    ImageView gifView;
    ImageView imageViewBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gif_play);
        gifView = findViewById(R.id.gifView);
        imageViewBack = findViewById(R.id.imageViewBack);
        imageViewBack.setOnClickListener(new BackClickListener());

        File gif = new File(getIntent().getStringExtra("KEY_LINK_VIDEO"));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            try {
                // A decode failure is only printed, so the view stays empty and the screen stays
                // open.
                Drawable drawable = ImageDecoder.decodeDrawable(ImageDecoder.createSource(gif));
                gifView.setImageDrawable(drawable);
                // A single-frame image decodes to a plain drawable, which has nothing to start.
                if (drawable instanceof AnimatedImageDrawable) {
                    ((AnimatedImageDrawable) drawable).start();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            // Before Android 9 an ImageView shows the GIF's first frame only.
            gifView.setImageURI(Uri.fromFile(gif));
        }
    }

    class BackClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        // The start screen is launched before finish, so back never just closes this activity.
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
