/*
 * Robolectric tests of the frame editor, opened from the first paper background and driven by
 * touch events, clicks and dialog answers. Most checks read pixels either from the frame
 * thumbnails in EditActivity.bitmapIDs or from the live drawing view. They compare those pixels
 * with the paper colour sampled at setup. The editor keeps its frames, selection, copy stack and
 * pen colour in static fields, so newProcess resets them before every test. The export tests poll
 * the main looper from the test thread until the encoding work reports back, then read the result
 * with ffprobe.
 */
package com.lanmedex.animationmaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.flask.colorpicker.ColorPickerView;
import com.lanmedex.animationmaker.view.PaintView;
import com.photovideozone.animationmaker.videomaker.animator.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class EditActivityTest {
    EditActivity activity;
    /**
     * The bare paper colour of frame 0, used as the value for "nothing drawn here".
     */
    int background;

    /**
     * Opens the editor as the user does: the paper grid, then its first background.
     */
    /**
     * The editor's lists and the pen colour are static: start each test as a new process would.
     */
    static void newProcess() {
        // These lists outlive any single activity, so without this, frames from an earlier test
        // would still be present.
        EditActivity.bitmapIDs.clear();
        EditActivity.bitmapTempIDs.clear();
        EditActivity.currSelection = 0;
        // copyAndPasteAFrame starts by pasting with nothing copied, which needs this to be null.
        Constant.mCopyStack = null;
        // Strokes are expected to be black until a test picks another colour.
        Constant.brush_color = Color.BLACK;
    }

    @Before
    public void openEditorFromPaper() {
        newProcess();
        PaperActivity paper = Robolectric.setupActivity(PaperActivity.class);
        GridView grid = paper.findViewById(R.id.gridView);
        // A click on the first grid item makes the paper screen start the editor; that intent is
        // then used to build the editor here.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        Intent intent = shadowOf(paper).getNextStartedActivity();
        activity = Robolectric.buildActivity(EditActivity.class, intent).setup().get();
        // Runs pending main-thread work before the first thumbnail is read.
        idle();
        // Sampled before any stroke, and every test's strokes start at x 40 or beyond, so this is
        // paper.
        background = thumbnail(0).getPixel(5, 5);
    }

    static void idle() {
        // Robolectric runs posted tasks only when the looper is idled, so each helper that acts
        // calls this.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A finger drawn from (x0,y0) through the middle point (xm,ym) to (x1,y1).
     */
    void stroke(float x0, float y0, float xm, float ym, float x1, float y1) {
        long t = SystemClock.uptimeMillis();
        // All events share one timestamp; only their positions matter to the editor.
        activity.drawing.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
        // Ten steps per leg; for the default line each is 12 px, which clears the pen's 4 px move
        // tolerance.
        for (int i = 1; i <= 10; i++) {
            float f = i / 10f;
            activity.drawing.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE,
                    x0 + (xm - x0) * f, y0 + (ym - y0) * f, 0));
        }
        for (int i = 1; i <= 10; i++) {
            float f = i / 10f;
            activity.drawing.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE,
                    xm + (x1 - xm) * f, ym + (y1 - ym) * f, 0));
        }
        // The up event at the end point finishes the stroke, and idling then lets the editor
        // update the thumbnail.
        activity.drawing.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x1, y1, 0));
        idle();
    }

    void line(float y) {
        // A straight horizontal stroke at height y from x 40 to 280, passing through x 160, where
        // most checks sample.
        stroke(40, y, 160, y, 280, y);
    }

    Bitmap thumbnail(int frame) {
        return EditActivity.bitmapIDs.get(frame);
    }

    int canvasPixel(int x, int y) {
        // Renders the drawing view alone, so a spot with no stroke reads as transparent.
        return PaintView.loadBitmapFromView(activity.drawing).getPixel(x, y);
    }

    void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    void answer(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        idle();
    }

    @Test
    public void everyBrushDrawsOnTheFrameThumbnail() {
        click(R.id.iv_brushes);
        // The ids brush1 to brush28 are looked up by name, and each stroke sits 10 px lower than
        // the last so it lands on fresh pixels.
        for (int i = 1; i <= 28; i++) {
            Bitmap before = thumbnail(0);
            click(activity.getResources().getIdentifier("brush" + i, "id", activity.getPackageName()));
            stroke(40, 20 + i * 10, 160, 60 + i * 10, 280, 20 + i * 10);
            // The thumbnail must change after every brush, which catches a brush that draws
            // nothing.
            assertFalse("brush " + i, before.sameAs(thumbnail(0)));
        }
    }

    @Test
    public void shapesDrawWhatTheirNamesSay() {
        click(R.id.iv_brushes);
        click(R.id.brush13);
        // The first point (50,50) and last point (150,150) span a 100 px box. Its corner (50,150)
        // must be inked and its centre (100,100) left blank, so brush13 draws an outline from
        // those two points, not the path.
        stroke(50, 50, 200, 60, 150, 150);
        assertEquals(Color.BLACK, thumbnail(0).getPixel(50, 150));
        assertEquals(background, thumbnail(0).getPixel(100, 100));
        click(R.id.brush10);
        // The straight line from (50,250) to (250,250) must cover (150,250), while (150,210),
        // beside the path's bend, stays blank.
        stroke(50, 250, 150, 200, 250, 250);
        assertEquals(Color.BLACK, thumbnail(0).getPixel(150, 250));
        assertEquals(background, thumbnail(0).getPixel(150, 210));
        click(R.id.brush5);
        // (150,190) lies between the V-shaped path and the chord that closes it, off the stroke
        // itself, so only a filling brush inks it.
        stroke(50, 170, 150, 230, 250, 170);
        assertEquals(Color.BLACK, thumbnail(0).getPixel(150, 190));
    }

    @Test
    public void penSizeBarWidensTheStroke() {
        line(100);
        // At the default width, the line at y 100 does not reach 8 px below it. At progress 30 the
        // next line does, at y 208.
        assertEquals(background, thumbnail(0).getPixel(160, 108));
        ((SeekBar) activity.findViewById(R.id.seek_stroke)).setProgress(30);
        line(200);
        assertEquals(Color.BLACK, thumbnail(0).getPixel(160, 208));
    }

    @Test
    public void colourPickerColoursTheNextStroke() {
        click(R.id.btn_color);
        ColorPickerView wheel = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ColorPickerView.class);
        long t = SystemClock.uptimeMillis();
        // A touch at the wheel's right edge, halfway down, picks the colour there; the test
        // expects pure red.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, wheel.getWidth() - 1, wheel.getHeight() / 2f, 0));
        answer(AlertDialog.BUTTON_POSITIVE);
        line(100);
        assertEquals(Color.RED, thumbnail(0).getPixel(160, 100));
    }

    /**
     * Depth-first search of a view tree for the first view of the given type; returns null when
     * there is none.
     */
    static <T> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void eraserClearsAsWideAsItsBar() {
        ((SeekBar) activity.findViewById(R.id.seek_stroke)).setProgress(30);
        line(100);
        // The black line is 30 wide and reaches y 112. The default eraser clears its centre but
        // not (160,112), until the eraser bar is also raised to 30.
        click(R.id.iv_eraser);
        line(100);
        assertEquals(background, thumbnail(0).getPixel(160, 100));
        assertEquals(Color.BLACK, thumbnail(0).getPixel(160, 112));
        ((SeekBar) activity.findViewById(R.id.seek_eraser)).setProgress(30);
        line(100);
        assertEquals(background, thumbnail(0).getPixel(160, 112));
    }

    @Test
    public void undoAndRedo() {
        // A tap draws no stroke, so it leaves nothing to undo.
        stroke(60, 60, 60, 60, 60, 60);
        click(R.id.btn_undo);
        assertEquals("Can't Undo More.", ShadowToast.getTextOfLatestToast());
        line(100);
        // Undo removes the line, so the thumbnail shows bare paper again; redo brings it back.
        click(R.id.btn_undo);
        assertEquals(background, thumbnail(0).getPixel(160, 100));
        click(R.id.btn_redo);
        assertEquals(Color.BLACK, thumbnail(0).getPixel(160, 100));
    }

    @Test
    public void addedFrameShowsThePreviousOneBeneathAndSelectingBringsADrawingBack() {
        line(100);
        // The new frame becomes the selected one. The previous frame's image is shown beneath it
        // at alpha 100, and the canvas itself starts empty.
        click(R.id.bt_add);
        assertEquals(2, EditActivity.gallery.getCount());
        assertEquals(1, EditActivity.currSelection);
        ImageView beneath = activity.findViewById(R.id.mainImage);
        assertEquals(View.VISIBLE, beneath.getVisibility());
        assertEquals(100, beneath.getImageAlpha());
        assertSame(EditActivity.bitmapTempIDs.get(0), ((BitmapDrawable) beneath.getDrawable()).getBitmap());
        assertEquals(Color.TRANSPARENT, canvasPixel(160, 100));

        // A vertical line on frame 1. Selecting frame 0 again must restore only frame 0's strokes
        // and hide the image beneath.
        stroke(160, 40, 160, 160, 160, 280);
        EditActivity.gallery.setSelection(0);
        idle();
        assertEquals(0, EditActivity.currSelection);
        assertEquals(Color.BLACK, canvasPixel(160, 100));
        assertEquals(Color.TRANSPARENT, canvasPixel(160, 200));
        assertEquals(View.GONE, beneath.getVisibility());
    }

    @Test
    public void copyAndPasteAFrame() {
        // Pasting before anything is copied only shows a notice.
        click(R.id.popup_paste);
        assertEquals("Copy Any Slide.", ShadowToast.getTextOfLatestToast());
        line(100);
        // Clicking the selected thumbnail opens the frame popup with copy, paste and delete.
        EditActivity.gallery.performItemClick(EditActivity.gallery.getSelectedView(), 0, 0);
        assertEquals(View.VISIBLE, EditActivity.popup_rl.getVisibility());
        click(R.id.popup_copy);
        click(R.id.bt_add);
        click(R.id.popup_paste);
        // Paste puts frame 0's line onto both the canvas and the new frame's thumbnail.
        assertEquals(Color.BLACK, canvasPixel(160, 100));
        assertEquals(Color.BLACK, thumbnail(1).getPixel(160, 100));
    }

    @Test
    public void deleteAFrameFromThePopupOrByLongPress() {
        // With a single frame, delete only shows a notice.
        click(R.id.popup_delete);
        assertEquals("No Slides To Delete.", ShadowToast.getTextOfLatestToast());
        assertEquals(1, EditActivity.gallery.getCount());

        // The first frame goes, and the selection stays on a frame that exists.
        click(R.id.bt_add);
        EditActivity.gallery.setSelection(0);
        idle();
        click(R.id.popup_delete);
        answer(AlertDialog.BUTTON_POSITIVE);
        assertEquals(1, EditActivity.gallery.getCount());
        assertEquals(1, EditActivity.mSlide_Array.size());
        assertEquals(0, EditActivity.currSelection);

        click(R.id.bt_add);
        EditActivity.gallery.setSelection(0);
        idle();
        View frame = EditActivity.gallery.getSelectedView();
        long t = SystemClock.uptimeMillis();
        // Pressing the centre of the selected thumbnail and advancing the clock past the
        // long-press timeout brings up the delete confirmation.
        EditActivity.gallery.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN,
                frame.getLeft() + frame.getWidth() / 2f, frame.getTop() + frame.getHeight() / 2f, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
        assertEquals("Confirm", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        answer(AlertDialog.BUTTON_POSITIVE);
        assertEquals(1, EditActivity.gallery.getCount());
        assertEquals(1, EditActivity.bitmapTempIDs.size());
        assertEquals(0, EditActivity.currSelection);
    }

    @Test
    public void clearEmptiesTheCanvas() {
        line(100);
        click(R.id.btn_clear);
        // Clear asks first, and only the positive answer empties the canvas.
        answer(AlertDialog.BUTTON_POSITIVE);
        assertEquals(Color.TRANSPARENT, canvasPixel(160, 100));
    }

    @Test
    public void speedStripSetsSecondsPerFrame() {
        click(R.id.iv_speed);
        assertEquals(View.VISIBLE, EditActivity.framerate_gallery.getVisibility());
        // Index 3 of the speed strip gives 2 seconds per frame.
        EditActivity.framerate_gallery.setSelection(3);
        idle();
        assertEquals(2.0f, activity.duration_frame, 0f);
    }

    @Test
    public void backWithConfirmationDiscardsTheFramesAndGoesHome() {
        line(100);
        click(R.id.btn_back);
        answer(AlertDialog.BUTTON_POSITIVE);
        // Confirming also empties the static frame lists, so nothing carries over to the next
        // editing session.
        assertTrue(EditActivity.bitmapIDs.isEmpty());
        assertTrue(EditActivity.mSlide_Array.isEmpty());
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    /**
     * Runs the main looper until the activity starts another one, as ffmpeg's work ends.
     */
    static Intent waitForStartedActivity(Activity from) throws InterruptedException {
        // Polls up to 1200 times at 50 ms, about a minute, idling the main looper each time so
        // results posted from the encoding thread are delivered.
        for (int i = 0; i < 1200; i++) {
            idle();
            Intent next = shadowOf(from).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("nothing started");
    }

    /**
     * The video's width, height and duration in seconds, as ffprobe reads them.
     */
    static String probe(File video) throws IOException, InterruptedException {
        // csv=p=0 prints "width,height" on one line and the duration on the next; joined, they
        // give for example "592,592 1.000000".
        Process ffprobe = new ProcessBuilder("ffprobe", "-v", "error", "-select_streams", "v:0",
                "-show_entries", "stream=width,height:format=duration", "-of", "csv=p=0",
                video.getPath()).start();
        String out = new String(ffprobe.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        // The output is read to the end before waiting, so a full pipe cannot stall ffprobe.
        ffprobe.waitFor();
        return out.trim().replace("\n", " ");
    }

    @Test
    public void doneExportsTheFramesToAnMp4AndOpensTheVideoScreen() throws Exception {
        line(100);
        click(R.id.bt_add);
        line(200);
        click(R.id.iv_speed);
        // Index 1 of the speed strip gives 1 second per frame, which KEY_DURATION reports back
        // below.
        EditActivity.framerate_gallery.setSelection(1);
        idle();
        click(R.id.btn_done);
        Intent video = waitForStartedActivity(activity);
        assertEquals(VideoViewActivity.class.getName(), video.getComponent().getClassName());
        File mp4 = new File(video.getStringExtra("KEY_LINK_VIDEO"));
        assertEquals(new File(Environment.getExternalStorageDirectory(), "AnimationMaker/Videos"), mp4.getParentFile());
        // The second frame starts one second in; ffmpeg shows the last one for a single output frame.
        String probed = probe(mp4);
        assertTrue(probed, probed.matches("592,592 1\\.0\\d*"));
        assertEquals(1.0f, video.getFloatExtra("KEY_DURATION", 0), 0f);
    }

    @Test
    public void aFailedEncodeLeavesTheEditorOpenWithANotice() throws Exception {
        // Puts a script that exits with status 1 at the path FileUtils.getFFmpeg returns, so the
        // export fails.
        File encoder = new File(activity.getFilesDir(), "ffmpeg");
        Files.write(encoder.toPath(), "#!/bin/sh\nexit 1\n".getBytes(StandardCharsets.UTF_8));
        encoder.setExecutable(true);
        line(100);
        click(R.id.bt_add);
        click(R.id.btn_done);
        // Waits up to about a minute for the progress dialog to close.
        for (int i = 0; i < 1200 && activity.dialog.isShowing(); i++) {
            Thread.sleep(50);
            idle();
        }
        assertFalse(activity.dialog.isShowing());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        assertEquals("Could not create animation.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void doneWithOneFrameGivesTheNoticeInstead() {
        line(100);
        click(R.id.btn_done);
        // Export needs at least two frames; with only one, an alert is shown and nothing is
        // started.
        assertEquals("Make atleast two frames to create animation",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }
}
