/*
 * Robolectric tests of the screen that shows an exported video. Before each test, the host's
 * ffmpeg command makes a real one-second mp4. The activity is then opened on it through the
 * KEY_LINK_VIDEO and KEY_DURATION extras. The tests drive the play, share, delete and GIF buttons
 * and check the intents, files and views that follow. Helpers from MainActivityTest and
 * EditActivityTest are reused.
 */
package com.lanmedex.animationmaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.AnimatedImageDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import com.github.hiteshsondhi88.libffmpeg.FFmpeg;
import com.github.hiteshsondhi88.libffmpeg.LoadBinaryResponseHandler;
import com.photovideozone.animationmaker.videomaker.animator.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class VideoViewActivityTest {
    File video;
    VideoViewActivity activity;

    /**
     * A one second video in the videos folder, as the export leaves it, and its screen.
     */
    @Before
    public void openVideoScreen() throws Exception {
        // The folder and file name here are what the share URI and the GIF path asserted below are
        // built from; changing one means changing those too.
        video = new File(Environment.getExternalStorageDirectory(), "AnimationMaker/Videos/1700000000000.mp4");
        video.getParentFile().mkdirs();
        // Needs ffmpeg on the host's PATH. The lavfi colour source writes one second of 64x64 red
        // frames. A missing tool throws from start(), and a failed encode gives a non-zero exit
        // code; either one stops setup before any test runs.
        assertEquals(0, new ProcessBuilder("ffmpeg", "-v", "error", "-f", "lavfi", "-i", "color=c=red:s=64x64:d=1",
                "-pix_fmt", "yuv420p", video.getPath()).inheritIO().start().waitFor());
        Intent intent = new Intent().putExtra("KEY_LINK_VIDEO", video.getPath()).putExtra("KEY_DURATION", 1.0f);
        // The intent is given to buildActivity so that onCreate already sees both extras; setup
        // then takes the activity through to resumed and visible.
        activity = Robolectric.buildActivity(VideoViewActivity.class, intent).setup().get();
    }

    @Test
    public void playsAndReplays() {
        VideoView player = activity.findViewById(R.id.myVideo);
        View play = activity.findViewById(R.id.btn_play);
        assertEquals(video.getPath(), shadowOf(player).getVideoPath());
        assertTrue(player.isPlaying());
        // Completion is fired by hand through the listener the activity registered. The player is
        // then paused, so the play button has a stopped player to restart.
        shadowOf(player).getOnCompletionListener().onCompletion(null);
        player.pause();
        assertEquals(View.VISIBLE, play.getVisibility());
        play.performClick();
        assertEquals(View.GONE, play.getVisibility());
        assertTrue(player.isPlaying());
    }

    @Test
    public void shareOffersTheVideoInAChooser() throws ReflectiveOperationException {
        // Cleared first, because the share turns the video's file path into a content URI for this
        // test's external storage.
        MainActivityTest.forgetFileProviderRoots();
        activity.findViewById(R.id.btn_share).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("video/*", share.getType());
        // The expected URI is the authority, then the provider's root name, then the video's path
        // below external storage. It holds only for the path made in openVideoScreen.
        assertEquals(Uri.parse("content://com.photovideozone.animationmaker.videomaker.animator.provider/external/AnimationMaker/Videos/1700000000000.mp4"),
                share.getParcelableExtra(Intent.EXTRA_STREAM));
        // Without this flag the receiving app could not read the content URI.
        assertTrue((share.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void deleteAfterConfirmingRemovesTheFileAndGoesHome() {
        activity.findViewById(R.id.btn_delete).performClick();
        // The delete happens only through the confirmation dialog, so the latest dialog's positive
        // button is clicked before anything is checked.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        EditActivityTest.idle();
        assertFalse(video.exists());
        assertEquals(MainActivity.class.getName(), MainActivityTest.startedClass(shadowOf(activity).getNextStartedActivity()));
    }

    @Test
    public void makeGifWritesAGifThatPlaysAnimated() throws Exception {
        // The export loaded the ffmpeg binary before this screen opened.
        FFmpeg.getInstance(activity).loadBinary(new LoadBinaryResponseHandler());
        activity.findViewById(R.id.btn_gif).performClick();
        Intent show = EditActivityTest.waitForStartedActivity(activity);
        assertEquals(GifPlayActivity.class.getName(), show.getComponent().getClassName());
        File gif = new File(show.getStringExtra("KEY_LINK_VIDEO"));
        // The GIF takes the video's base name and goes in a Gif folder beside Videos.
        assertEquals(new File(Environment.getExternalStorageDirectory(), "AnimationMaker/Gif/1700000000000.gif"), gif);
        // Every GIF89a file starts with those six ASCII bytes, so the format is checked without
        // decoding the image.
        assertEquals("GIF89a", new String(Files.readAllBytes(gif.toPath()), 0, 6, "US-ASCII"));

        GifPlayActivity player = Robolectric.buildActivity(GifPlayActivity.class, show).setup().get();
        ImageView view = player.findViewById(R.id.gifView);
        // The cast fails with a ClassCastException if the view holds a still drawable rather than
        // an animated one.
        assertTrue(((AnimatedImageDrawable) view.getDrawable()).isRunning());
        player.findViewById(R.id.imageViewBack).performClick();
        // The player's back arrow leads to MainActivity, not back to the video screen.
        assertEquals(MainActivity.class.getName(), MainActivityTest.startedClass(shadowOf(player).getNextStartedActivity()));
    }
}
