package com.lanmedex.animationmaker;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.photovideozone.animationmaker.videomaker.animator.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void paperOpensTheBackgroundGrid() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        activity.findViewById(R.id.btnPaper).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PaperActivity.class.getName(), next.getComponent().getClassName());
    }
}
