/*
 * Robolectric tests of the background picker. Tapping a grid cell must open EditActivity with that
 * background already decoded into Constant.startBmp. The back button must return to MainActivity.
 * Both paths must finish the picker.
 */
package com.lanmedex.animationmaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.BitmapFactory;
import android.widget.GridView;

import com.photovideozone.animationmaker.videomaker.animator.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PaperActivityTest {

    @Test
    public void tappedBackgroundOpensTheEditorOverIt() {
        PaperActivity paper = Robolectric.setupActivity(PaperActivity.class);
        GridView grid = paper.findViewById(R.id.gridView);
        assertEquals(20, grid.getAdapter().getCount());
        // Position 5 is the sixth cell, whose picture is expected to be bg6; the item click is
        // given a null view.
        grid.performItemClick(null, 5, 5);
        assertEquals(EditActivity.class.getName(), MainActivityTest.startedClass(shadowOf(paper).getNextStartedActivity()));
        // Only the top-left pixel is compared, as a cheap sign that startBmp was decoded from bg6.
        int bg6 = BitmapFactory.decodeResource(paper.getResources(), R.drawable.bg6).getPixel(0, 0);
        assertEquals(bg6, Constant.startBmp.getPixel(0, 0));
        assertTrue(paper.isFinishing());
    }

    @Test
    public void backGoesHome() {
        PaperActivity paper = Robolectric.setupActivity(PaperActivity.class);
        paper.findViewById(R.id.btn_back).performClick();
        assertEquals(MainActivity.class.getName(), MainActivityTest.startedClass(shadowOf(paper).getNextStartedActivity()));
        assertTrue(paper.isFinishing());
    }
}
