/*
 * Robolectric tests for the launch screen and the policy screen. Each button of MainActivity is
 * clicked in turn, and the intent it starts is checked. The policy page is checked for its URL and
 * its back arrow. startedClass and forgetFileProviderRoots are static so the other tests in the
 * package can call them.
 */
package com.lanmedex.animationmaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.webkit.WebView;

import com.photovideozone.animationmaker.videomaker.animator.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Reads the target class name from an explicit intent; an intent with no component makes
     * getComponent return null, and this throws a NullPointerException.
     */
    static String startedClass(Intent intent) {
        return intent.getComponent().getClassName();
    }

    /**
     * FileProvider keeps its roots statically, while Robolectric gives each test its own dirs.
     */
    static void forgetFileProviderRoots() throws ReflectiveOperationException {
        // sCache is a private static field of the support FileProvider, reached by reflection.
        // Clearing it has to come before the first FileProvider call in a test, or URIs would be
        // built from an earlier test's directories.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    @Test
    public void eachChoiceStartsItsScreen() throws ReflectiveOperationException {
        // Done before setup, since the camera click below is expected to produce a content URI.
        forgetFileProviderRoots();
        MainActivity main = Robolectric.setupActivity(MainActivity.class);

        main.findViewById(R.id.btnPaper).performClick();
        assertEquals(PaperActivity.class.getName(), startedClass(shadowOf(main).getNextStartedActivity()));

        main.findViewById(R.id.btnGallery).performClick();
        // The shadow hands out each recorded start once, so every click's intent is read right
        // after that click, in click order.
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.getData());

        main.findViewById(R.id.btnCamera).performClick();
        Intent capture = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("content", output.getScheme());
        assertTrue(output.getPath().endsWith(Constant.TEMP_FILE_NAME));

        main.findViewById(R.id.btnPrivacy).performClick();
        assertEquals(PrivacyPolicyActivity.class.getName(), startedClass(shadowOf(main).getNextStartedActivity()));
    }

    @Test
    public void privacyPolicyShowsItsPageAndItsBackArrowLeaves() {
        PrivacyPolicyActivity policy = Robolectric.setupActivity(PrivacyPolicyActivity.class);
        WebView page = policy.findViewById(R.id.privacypolicyweb);
        // The shadow WebView only records loadUrl calls, so this checks which URL the activity
        // asked for, not any loaded content.
        assertEquals("https://privacy-policy.example/home", shadowOf(page).getLastLoadedUrl());
        policy.findViewById(R.id.imageViewBack).performClick();
        // isFinishing turns true only once finish() has been called, which shows the back arrow
        // closes the screen.
        assertTrue(policy.isFinishing());
    }
}
