/*
 * Edits a sequence of square drawing slides and exports them as an MP4 through FFmpeg. Three
 * static lists stay aligned by index: bitmapIDs feeds the thumbnail gallery through ImageAdapter,
 * bitmapTempIDs supplies the faint previous-frame image under the canvas, and mSlide_Array holds
 * each slide's list of drawn paths. Selecting a thumbnail runs onItemSelected, which records the
 * index in currSelection, clears the PaintView and pastes that slide's paths back onto it. OnDone
 * writes every bitmap as a numbered JPEG, builds one FFmpeg command whose input rate comes from
 * the speed gallery, and execFFmpegBinary's finish handler moves the video, deletes the temp
 * folders and opens the player. Every second undo or redo press shows an interstitial ad loaded in
 * onResume.
 */
package com.lanmedex.animationmaker;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import com.apkfuns.xprogressdialog.XProgressDialog;
import com.lanmedex.animationmaker.interfac.PaintViewCallBack;
import com.lanmedex.animationmaker.interfac.ToolInterface;
import com.lanmedex.animationmaker.utils.Slide_Array;
import com.lanmedex.animationmaker.view.PaintView;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.github.hiteshsondhi88.libffmpeg.FFmpeg;
import com.github.hiteshsondhi88.libffmpeg.FFmpegExecuteResponseHandler;
import com.github.hiteshsondhi88.libffmpeg.LoadBinaryResponseHandler;
import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegNotSupportedException;
import com.photovideozone.animationmaker.videomaker.animator.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Calendar;

@SuppressLint("NewApi")
public class EditActivity extends Activity implements AdapterView.OnItemSelectedListener, View.OnClickListener {
    /**
     * Position last picked in the speed gallery, written by its selection listener; static, so it
     * outlives this activity instance.
     */
    public static int currFrameRateSelection;
    /**
     * Index of the slide whose paths are on the canvas; ImageAdapter highlights this thumbnail,
     * and copy reads this slide's path list.
     */
    public static int currSelection;
    /**
     * Set to this activity in onCreate; static, so it holds the last created instance.
     */
    public static Context context;
    /**
     * The shared layout views are static so that the static closeView can reach them; they are
     * null until onCreate has assigned them.
     */
    public static RelativeLayout bg_layout;
    public static LinearLayout ll_brush;
    public static LinearLayout ll_erase;
    /**
     * Strip of slide thumbnails; its selection drives onItemSelected, and its count is the slide
     * count used by the delete and export guards.
     */
    public static Gallery gallery;
    /**
     * Strip of speed choices backed by FrameAdapter over thumbSrc; shown in place of the slide
     * gallery while OnSpeed has it open.
     */
    public static Gallery framerate_gallery;
    /**
     * Adapter for the slide gallery; its count tracks bitmapIDs, so each change to that list is
     * followed by notifyDataSetChanged.
     */
    public static ImageAdapter imageAdapter;
    /**
     * Popup with copy, paste and delete for the current slide; a tap on a thumbnail toggles it,
     * and most toolbar actions hide it.
     */
    public static RelativeLayout popup_rl;
    /**
     * Canvas that records strokes as ToolInterface paths; slides are switched by clearing it and
     * pasting a stored path list.
     */
    public static PaintView drawing;
    /**
     * Seconds each frame stays on screen, indexed by position in the speed gallery.
     */
    float[] thumbSrc;
    FrameAdapter mFrameAdapter;
    HorizontalScrollView hsv;
    ImageView iv_back;
    ImageView mainImage;

    /**
     * Set true by OnErase and false by OnBrush1 and OnColor, tracking which tool was chosen last.
     */
    boolean IsErase = false;
    /**
     * Bitmap per slide, read back by onItemSelected at currSelection - 1 as the reference image
     * under a newer slide; kept the same length as bitmapIDs.
     */
    public static ArrayList<Bitmap> bitmapTempIDs = new ArrayList<>();
    /**
     * Bitmap per slide as shown in the gallery and written out by OnDone as numbered frames;
     * static, so only onBackPressed empties it between sessions.
     */
    public static ArrayList<Bitmap> bitmapIDs = new ArrayList<>();
    /**
     * Raised by the add button so that the next onItemSelected treats the selection as a new blank
     * slide instead of restoring stored paths.
     */
    boolean IsNew = false;
    /**
     * filenm is the timestamped video name, input_path holds the JPEG frames, output_path receives
     * the encoder output, and destination is the folder the video ends up in.
     */
    String filenm, input_path, output_path, destination;
    /**
     * Progress dialog for an export; while it is showing, the FFmpeg finish handler does its move,
     * cleanup and navigation.
     */
    XProgressDialog dialog;
    /**
     * Seconds per frame passed to FFmpeg and to the player; stays 0.2 until an item is picked in
     * the speed gallery.
     */
    float duration_frame = 0.2f;
    RelativeLayout main_layout;
    /**
     * One Slide_Array per slide, holding that slide's path list; index i matches index i in both
     * bitmap lists.
     */
    public static ArrayList<Slide_Array> mSlide_Array;
    /**
     * Path list most recently made for a new slide; each slide gets its own fresh list, so slides
     * never share one.
     */
    ArrayList<ToolInterface> getDrawpath_List;
    public static ArrayList<ToolInterface> temp_getDrawpath_List;

    ImageView popup_paste;
    ImageView popup_copy;
    ImageView popup_delete;
    ImageView bt_add;
    ImageView brush1, brush2, brush3, brush4, brush5, brush6, brush7, brush8, brush9, brush10, brush11, brush12,
            brush13, brush14, brush15, brush16, brush17, brush18, brush19, brush20, brush21, brush22, brush23,
            brush24, brush25, brush26, brush27, brush28;

    ImageView iv_brushes, iv_eraser, iv_speed;

    private InterstitialAd interstitialAd1;
    private InterstitialAd interstitialAd2;

    /**
     * Press count shared by undo and redo; the second press in total shows an ad and resets it, so
     * undo then redo shows the second ad.
     */
    private int counter = 0;

    /**
     * Restores the default bottom bar by hiding the erase, brush and speed panels and showing the
     * slide gallery; needs onCreate to have set the static views.
     */
    public static void closeView() {
        ll_erase.setVisibility(View.GONE);
        gallery.setVisibility(View.VISIBLE);
        ll_brush.setVisibility(View.GONE);
        framerate_gallery.setVisibility(View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The whole setup sits in one try block, so an exception part way leaves every later view
        // and listener unset and only prints a stack trace.
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_edit);
            // Keeps the display on while the activity is visible, which also covers the wait
            // during an export.
            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

            DisplayMetrics metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metrics);
            int height = metrics.heightPixels;
            // Screen width is the side length of the square canvas, reference image and background
            // set below.
            int width = metrics.widthPixels;

            // Frames and encoder output go in a hidden folder named after the package under
            // external storage; the finished video goes to a visible folder named from string
            // resources.
            output_path = Environment.getExternalStorageDirectory() + "/." + getPackageName() + "/output_temp";
            input_path = Environment.getExternalStorageDirectory() + "/." + getPackageName() + "/input";
            destination = Environment.getExternalStorageDirectory() + "/" + getString(R.string.folder_name) + "/"
                    + getString(R.string.vid_folder_name);
            // mSlide_Array is replaced on every create, while the two bitmap lists are static and
            // only appended to here; onBackPressed empties all three so that they start aligned
            // again.
            mSlide_Array = new ArrayList<>();
            drawing = findViewById(R.id.drawing_view);
            mainImage = findViewById(R.id.mainImage);
            iv_back = findViewById(R.id.btn_back);
            bg_layout = findViewById(R.id.bg_layout);
            hsv = findViewById(R.id.hsv_brushes);
            ll_brush = findViewById(R.id.ll_brush);
            ll_erase = findViewById(R.id.ll_erase);
            main_layout = findViewById(R.id.main_layout);
            brush1 = findViewById(R.id.brush1);
            brush2 = findViewById(R.id.brush2);
            brush3 = findViewById(R.id.brush3);
            brush4 = findViewById(R.id.brush4);
            brush5 = findViewById(R.id.brush5);
            brush6 = findViewById(R.id.brush6);
            brush7 = findViewById(R.id.brush7);
            brush8 = findViewById(R.id.brush8);
            brush9 = findViewById(R.id.brush9);
            brush10 = findViewById(R.id.brush10);
            brush11 = findViewById(R.id.brush11);
            brush12 = findViewById(R.id.brush12);
            brush13 = findViewById(R.id.brush13);
            brush14 = findViewById(R.id.brush14);
            brush15 = findViewById(R.id.brush15);
            brush16 = findViewById(R.id.brush16);
            brush17 = findViewById(R.id.brush17);
            brush18 = findViewById(R.id.brush18);
            brush19 = findViewById(R.id.brush19);
            brush20 = findViewById(R.id.brush20);
            brush21 = findViewById(R.id.brush21);
            brush22 = findViewById(R.id.brush22);
            brush23 = findViewById(R.id.brush23);
            brush24 = findViewById(R.id.brush24);
            brush25 = findViewById(R.id.brush25);
            brush26 = findViewById(R.id.brush26);
            brush27 = findViewById(R.id.brush27);
            brush28 = findViewById(R.id.brush28);

            popup_rl = findViewById(R.id.popup_rl);
            popup_delete = findViewById(R.id.popup_delete);
            popup_copy = findViewById(R.id.popup_copy);
            popup_paste = findViewById(R.id.popup_paste);

            iv_brushes = findViewById(R.id.iv_brushes);
            iv_eraser = findViewById(R.id.iv_eraser);
            iv_speed = findViewById(R.id.iv_speed);

            // All 28 brush buttons share this activity as their click listener; onClick tells them
            // apart by view id.
            brush1.setOnClickListener(this);
            brush2.setOnClickListener(this);
            brush3.setOnClickListener(this);
            brush4.setOnClickListener(this);
            brush5.setOnClickListener(this);
            brush6.setOnClickListener(this);
            brush7.setOnClickListener(this);
            brush8.setOnClickListener(this);
            brush9.setOnClickListener(this);
            brush10.setOnClickListener(this);
            brush11.setOnClickListener(this);
            brush12.setOnClickListener(this);
            brush13.setOnClickListener(this);
            brush14.setOnClickListener(this);
            brush15.setOnClickListener(this);
            brush16.setOnClickListener(this);
            brush17.setOnClickListener(this);
            brush18.setOnClickListener(this);
            brush19.setOnClickListener(this);
            brush20.setOnClickListener(this);
            brush21.setOnClickListener(this);
            brush22.setOnClickListener(this);
            brush23.setOnClickListener(this);
            brush24.setOnClickListener(this);
            brush25.setOnClickListener(this);
            brush26.setOnClickListener(this);
            brush27.setOnClickListener(this);
            brush28.setOnClickListener(this);

            // Assigned before initCallBack and the adapters below, so it is available by the time
            // any of them runs.
            context = EditActivity.this;
            initCallBack();

            // The background, canvas and reference image are all sized width by width, so strokes,
            // the previous frame and the background line up; on a 1080-pixel-wide screen each is
            // 1080 by 1080.
            ViewGroup.LayoutParams params = EditActivity.bg_layout.getLayoutParams();
            params.width = width;
            params.height = width;

            params = drawing.getLayoutParams();
            params.width = width;
            params.height = width;

            params = mainImage.getLayoutParams();
            params.width = width;
            params.height = width;

            params = bg_layout.getLayoutParams();
            params.width = width;
            params.height = width;

            // mkdirs also creates missing parent folders; the three folders must exist before
            // saveImg and the encoder write into them.
            if (!(new File(input_path).exists())) {
                new File(input_path).mkdirs();
            }
            if (!(new File(output_path).exists())) {
                new File(output_path).mkdirs();
            }
            if (!(new File(destination).exists())) {
                new File(destination).mkdirs();
            }
            iv_back.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });

            // Stroke size slider; it starts at 5 to match the smallest size it will apply.
            final SeekBar seekBar1 = findViewById(R.id.seek_stroke);
            seekBar1.setProgress(5);
            seekBar1.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Values under 5 are ignored, so dragging to 3 leaves the last size of 5 or
                    // more in place.
                    if (progress >= 5) {

                        drawing.setPenSize(progress);
                    }
                }
            });

            // The first slide starts from Constant.startBmp: it becomes the background and the
            // first entry of both bitmap lists.
            bg_layout.setBackground(new BitmapDrawable(Constant.startBmp));
            imageAdapter = new ImageAdapter(this);
            bitmapIDs.add(Constant.startBmp);

            bitmapTempIDs.add(Constant.startBmp);

            getDrawpath_List = new ArrayList<>();
            // An empty path list for slide 0 keeps mSlide_Array the same length as the bitmap
            // lists from the start.
            Slide_Array msarray = new Slide_Array();

            msarray.setDrawpath_List(getDrawpath_List);
            mSlide_Array.add(msarray);

            gallery = findViewById(R.id.gallery);
            // The activity itself handles selection, which is where slides are switched on the
            // canvas.
            gallery.setOnItemSelectedListener(this);

            // A plain tap on any thumbnail toggles the popup; it does not change the slide by
            // itself.
            gallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (popup_rl.getVisibility() == View.VISIBLE) {
                        popup_rl.setVisibility(View.GONE);
                    } else {
                        popup_rl.setVisibility(View.VISIBLE);
                    }
                }
            });

            gallery.setAdapter(imageAdapter);

            // A long press offers to delete the pressed slide, whichever one is currently
            // selected.
            gallery.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                    // With one slide left, deletion is refused, so the three lists never become
                    // empty and index 0 always exists.
                    if (gallery.getCount() == 1) {
                        Toast.makeText(EditActivity.this, "No Slides To Delete.", Toast.LENGTH_SHORT).show();
                        return true;
                    }
                    // The dialog's OK handler captures position, so it deletes the slide that was
                    // long-pressed even if the selection moves before OK is tapped.
                    AlertDialog.Builder builder = new AlertDialog.Builder(EditActivity.this);
                    builder.setTitle("Confirm");
                    builder.setMessage("Do you want to delete this slide?");
                    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface dialog, int which) {
                            try {
                                // The same position comes out of all three lists to keep them
                                // aligned. The selection then moves to the slide before the
                                // deleted one, or stays on the first.
                                bitmapIDs.remove(position);
                                // The gallery is notified right after bitmapIDs changes, because
                                // its count comes from that list.
                                imageAdapter.notifyDataSetChanged();

                                bitmapTempIDs.remove(position);

                                mSlide_Array.remove(position);

                                // After deleting slide 3 the selection moves to slide 2; deleting
                                // slide 0 keeps the selection at 0, which is now the old slide 1.
                                if (position == 0) {
                                    gallery.setSelection(0);
                                } else {
                                    gallery.setSelection(position - 1);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });

                    builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    builder.create().show();

                    return true;
                }
            });

            // Copy stores a reference to the current slide's own path list, not a duplicate, so
            // later changes to that list also show in a paste.
            popup_copy.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    try {
                        // currSelection chooses the slide; an index out of range is caught and
                        // only logged.
                        Constant.mCopyStack = mSlide_Array.get(currSelection).getDrawpath_List();

                        Toast.makeText(getApplicationContext(), "Slide Copied.", Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            // Paste adds the stored path list onto the canvas through drawing.paste.
            popup_paste.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    try {
                        // Null means nothing has been copied yet, so the user is told to copy
                        // first.
                        if (Constant.mCopyStack != null) {
                            drawing.paste(Constant.mCopyStack);
                        } else {
                            Toast.makeText(getApplicationContext(), "Copy Any Slide.", Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            // Deletes the currently selected slide from all three lists, with the same guard
            // against removing the last slide as the long press.
            popup_delete.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Log.e("CounT", gallery.getCount() + "");
                    // getCount equals bitmapIDs.size(), so one means only one slide is left.
                    if (gallery.getCount() == 1) {
                        Toast.makeText(EditActivity.this, "No Slides To Delete.", Toast.LENGTH_SHORT).show();
                    } else {
                        AlertDialog.Builder builder = new AlertDialog.Builder(EditActivity.this, R.style.AppDialogTheme);
                        builder.setMessage("Do you want to delete this slide?");
                        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {

                            public void onClick(DialogInterface dialog, int which) {
                                try {
                                    // The selected position is read at each removal; the three
                                    // removals keep the lists the same length.
                                    bitmapIDs.remove(gallery.getSelectedItemPosition());
                                    imageAdapter.notifyDataSetChanged();

                                    bitmapTempIDs.remove(gallery.getSelectedItemPosition());

                                    mSlide_Array.remove(gallery.getSelectedItemPosition());

                                    if (gallery.getSelectedItemPosition() == 0) {
                                        gallery.setSelection(0);

                                    } else {
                                        gallery.setSelection(gallery.getSelectedItemPosition() - 1);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });

                        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        });
                        builder.create().show();
                    }
                }
            });

            // Adds a blank slide at the end and selects it.
            bt_add = findViewById(R.id.bt_add);
            bt_add.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    popup_rl.setVisibility(View.GONE);

                    try {
                        // Set before setSelection, so the resulting onItemSelected takes the
                        // new-slide branch that clears the canvas and shows the previous frame
                        // underneath.
                        IsNew = true;
                        bitmapIDs.add(Constant.startBmp);

                        bitmapTempIDs.add(Constant.startBmp);

                        imageAdapter.notifyDataSetChanged();
                        // The new slide's index is size - 1; after two existing slides that is 2,
                        // and the reference image comes from index 1.
                        gallery.setSelection(bitmapIDs.size() - 1);

                        // The new-slide branch of onItemSelected does not read mSlide_Array, so
                        // appending this entry after setSelection still leaves the lists aligned
                        // for later selections.
                        getDrawpath_List = new ArrayList<>();
                        Slide_Array msarray = new Slide_Array();
                        msarray.setDrawpath_List(getDrawpath_List);
                        mSlide_Array.add(msarray);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            // Seconds per frame from 0.5 to 5.0 in steps of 0.5; position n in the speed gallery
            // means (n + 1) × 0.5 seconds.
            thumbSrc = new float[]{0.5f, 1.0f, 1.5f, 2.0f, 2.5f, 3.0f, 3.5f, 4.0f, 4.5f, 5.0f};

            framerate_gallery = findViewById(R.id.framerate_gallery);

            // FrameAdapter renders the same array, so each position lines up with thumbSrc.
            mFrameAdapter = new FrameAdapter(getApplicationContext(), thumbSrc);
            framerate_gallery.setAdapter(mFrameAdapter);
            // Choosing a speed sets the seconds each frame is shown in the export.
            framerate_gallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    try {
                        currFrameRateSelection = framerate_gallery.getSelectedItemPosition();
                        // Position 3, for example, gives duration_frame = 2.0 seconds per frame.
                        duration_frame = thumbSrc[position];
                        mFrameAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes img1 as a JPEG at quality 100 into input_path under fname and returns the file's
     * path, or null if anything throws.
     */
    public String saveImg(Bitmap img1, String fname) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            // The image is compressed into memory first and then written in one call; the
            // FileOutputStream replaces any old file of the same name.
            img1.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
            File file = new File(new File(input_path), fname);
            file.createNewFile();

            FileOutputStream fo = new FileOutputStream(file);
            fo.write(bytes.toByteArray());
            fo.close();
            return file.getPath();
        } catch (Exception e) {
            e.toString();
        }
        return null;
    }

    /**
     * Registers the canvas callbacks; both touch-down and has-drawn hooks are left empty.
     */
    private void initCallBack() {
        drawing.setCallBack(new PaintViewCallBack() {

            @Override
            public void onTouchDown() {
            }

            @Override
            public void onHasDraw() {
            }
        });
    }

    /**
     * Toggles the eraser panel in place of the slide gallery and always switches the canvas to
     * eraser mode, even when this tap closes the panel.
     */
    public void OnErase(View v) {
        popup_rl.setVisibility(View.GONE);

        if (ll_erase.getVisibility() == View.VISIBLE) {
            ll_erase.setVisibility(View.GONE);
            gallery.setVisibility(View.VISIBLE);

            iv_brushes.setImageResource(R.drawable.brush);
            iv_eraser.setImageResource(R.drawable.eraser);
            iv_speed.setImageResource(R.drawable.timer);

        } else {
            iv_brushes.setImageResource(R.drawable.brush);
            iv_eraser.setImageResource(R.drawable.eraser_press);
            iv_speed.setImageResource(R.drawable.timer);

            ll_erase.setVisibility(View.VISIBLE);
            gallery.setVisibility(View.GONE);

        }
        ll_brush.setVisibility(View.GONE);
        framerate_gallery.setVisibility(View.GONE);

        try {
            // Painter type 2 is the mode this class uses for erasing, and the eraser size starts
            // at 10 on every call.
            IsErase = true;
            drawing.setCurrentPainterType(2);
            drawing.setEraserSize(10);

            // The slider is reset to 10 and its listener registered again on every call, matching
            // the size set just above.
            final SeekBar seekBar2 = findViewById(R.id.seek_eraser);
            seekBar2.setProgress(10);
            seekBar2.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Values under 10 are ignored, so the eraser never shrinks below the size set
                    // when the panel opened.
                    if (progress >= 10) {

                        drawing.setEraserSize(progress);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Toggles the speed strip in place of the slide gallery and updates the toolbar icons; the
     * drawing mode stays as it was.
     */
    public void OnSpeed(View v) {
        popup_rl.setVisibility(View.GONE);

        if (framerate_gallery.getVisibility() == View.VISIBLE) {
            iv_brushes.setImageResource(R.drawable.brush);
            iv_eraser.setImageResource(R.drawable.eraser);
            iv_speed.setImageResource(R.drawable.timer);

            framerate_gallery.setVisibility(View.GONE);
            gallery.setVisibility(View.VISIBLE);

        } else {
            iv_brushes.setImageResource(R.drawable.brush);
            iv_eraser.setImageResource(R.drawable.eraser);
            iv_speed.setImageResource(R.drawable.timer_press);

            framerate_gallery.setVisibility(View.VISIBLE);
            gallery.setVisibility(View.GONE);
        }
        ll_brush.setVisibility(View.GONE);
        ll_erase.setVisibility(View.GONE);

    }

    /**
     * Always returns the canvas to stroke drawing with painter type 1, then toggles the brush
     * panel.
     */
    public void OnBrush1(View v) {
        popup_rl.setVisibility(View.GONE);
        ll_erase.setVisibility(View.GONE);
        framerate_gallery.setVisibility(View.GONE);

        // Stroke style is set here and again in OnColor, so both actions end in a stroked pen.
        drawing.setPenStyle(Paint.Style.STROKE);
        drawing.setCurrentPainterType(1);
        IsErase = false;

        if (ll_brush.getVisibility() == View.VISIBLE) {
            iv_brushes.setImageResource(R.drawable.brush);
            iv_eraser.setImageResource(R.drawable.eraser);
            iv_speed.setImageResource(R.drawable.timer);

            ll_brush.setVisibility(View.GONE);
            gallery.setVisibility(View.VISIBLE);
        } else {
            iv_brushes.setImageResource(R.drawable.brush_press);
            iv_eraser.setImageResource(R.drawable.eraser);
            iv_speed.setImageResource(R.drawable.timer);

            ll_brush.setVisibility(View.VISIBLE);
            gallery.setVisibility(View.GONE);
        }
    }

    /**
     * Undoes on the canvas, shows the slide gallery in place of the speed strip, and shows the
     * first ad on every second undo or redo press.
     */
    public void OnUndo(View v) {
        // The counter is shared with OnRedo: after one redo, the next undo brings it to 2 and
        // triggers the ad here.
        counter += 1;
        if (counter == 2) {
            showfbInterstitial1();
            counter = 0;
        }
        framerate_gallery.setVisibility(View.GONE);
        gallery.setVisibility(View.VISIBLE);

        drawing.undo();
    }

    /**
     * Mirror of OnUndo that redoes and shows the second ad when the shared counter reaches 2.
     */
    public void OnRedo(View v) {

        counter += 1;

        if (counter == 2) {
            showfbInterstitial2();
            counter = 0;
        }

        framerate_gallery.setVisibility(View.GONE);
        gallery.setVisibility(View.VISIBLE);

        drawing.redo();
    }

    /**
     * Each brush button sets the shape type equal to its own number, so brush7 gives shape type 7.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.brush1:
                // resetPress runs first so that only the tapped brush keeps its pressed drawable.
                resetPress();
                brush1.setBackgroundResource(R.drawable.brush1_press);
                drawing.setCurrentShapType(1);

                break;
            case R.id.brush2:
                resetPress();
                brush2.setBackgroundResource(R.drawable.brush2_press);
                drawing.setCurrentShapType(2);
                break;
            case R.id.brush3:
                resetPress();
                brush3.setBackgroundResource(R.drawable.brush3_press);
                drawing.setCurrentShapType(3);

                break;
            case R.id.brush4:
                resetPress();
                brush4.setBackgroundResource(R.drawable.brush4_press);
                drawing.setCurrentShapType(4);

                break;
            case R.id.brush5:
                resetPress();
                brush5.setBackgroundResource(R.drawable.brush5_press);
                drawing.setCurrentShapType(5);

                break;
            case R.id.brush6:
                resetPress();
                brush6.setBackgroundResource(R.drawable.brush6_press);
                drawing.setCurrentShapType(6);
                break;
            case R.id.brush7:
                resetPress();
                brush7.setBackgroundResource(R.drawable.brush7_press);
                drawing.setCurrentShapType(7);

                break;
            case R.id.brush8:
                resetPress();
                brush8.setBackgroundResource(R.drawable.brush8_press);
                drawing.setCurrentShapType(8);

                break;
            case R.id.brush9:
                resetPress();
                brush9.setBackgroundResource(R.drawable.brush9_press);
                drawing.setCurrentShapType(9);

                break;
            case R.id.brush10:
                resetPress();
                brush10.setBackgroundResource(R.drawable.brush10_press);
                drawing.setCurrentShapType(10);

                break;
            case R.id.brush11:
                resetPress();
                brush11.setBackgroundResource(R.drawable.brush11_press);
                drawing.setCurrentShapType(11);
                break;
            case R.id.brush12:
                resetPress();
                brush12.setBackgroundResource(R.drawable.brush12_press);
                drawing.setCurrentShapType(12);
                break;
            case R.id.brush13:
                resetPress();
                brush13.setBackgroundResource(R.drawable.brush13_press);
                drawing.setCurrentShapType(13);

                break;
            case R.id.brush14:
                resetPress();
                brush14.setBackgroundResource(R.drawable.brush14_press);
                drawing.setCurrentShapType(14);

                break;
            case R.id.brush15:
                resetPress();
                brush15.setBackgroundResource(R.drawable.brush15_press);
                drawing.setCurrentShapType(15);

                break;
            case R.id.brush16:
                resetPress();
                brush16.setBackgroundResource(R.drawable.brush16_press);
                drawing.setCurrentShapType(16);

                break;
            case R.id.brush17:
                resetPress();
                brush17.setBackgroundResource(R.drawable.brush17_press);
                drawing.setCurrentShapType(17);

                break;
            case R.id.brush18:
                resetPress();
                brush18.setBackgroundResource(R.drawable.brush18_press);
                drawing.setCurrentShapType(18);
                break;
            case R.id.brush19:
                resetPress();
                brush19.setBackgroundResource(R.drawable.brush19_press);
                drawing.setCurrentShapType(19);

                break;
            case R.id.brush20:
                resetPress();
                brush20.setBackgroundResource(R.drawable.brush20_press);
                drawing.setCurrentShapType(20);

                break;
            case R.id.brush21:
                resetPress();
                brush21.setBackgroundResource(R.drawable.brush21_press);
                drawing.setCurrentShapType(21);
                break;
            case R.id.brush22:
                resetPress();
                brush22.setBackgroundResource(R.drawable.brush22_press);
                drawing.setCurrentShapType(22);

                break;
            case R.id.brush23:
                resetPress();
                brush23.setBackgroundResource(R.drawable.brush23_press);
                drawing.setCurrentShapType(23);

                break;
            case R.id.brush24:
                resetPress();
                brush24.setBackgroundResource(R.drawable.brush24_press);
                drawing.setCurrentShapType(24);
                break;
            case R.id.brush25:
                resetPress();
                brush25.setBackgroundResource(R.drawable.brush25_press);
                drawing.setCurrentShapType(25);

                break;
            case R.id.brush26:
                resetPress();
                brush26.setBackgroundResource(R.drawable.brush26_press);
                drawing.setCurrentShapType(26);

                break;
            case R.id.brush27:
                resetPress();
                brush27.setBackgroundResource(R.drawable.brush27_press);
                drawing.setCurrentShapType(27);

                break;
            case R.id.brush28:
                resetPress();
                brush28.setBackgroundResource(R.drawable.brush28_press);
                drawing.setCurrentShapType(28);
                break;

            default:
                break;
        }
    }

    /**
     * Gives all 28 brush buttons their normal drawable again; onClick then marks the one that was
     * tapped.
     */
    public void resetPress() {
        brush1.setBackgroundResource(R.drawable.brush1);
        brush2.setBackgroundResource(R.drawable.brush2);
        brush3.setBackgroundResource(R.drawable.brush3);
        brush4.setBackgroundResource(R.drawable.brush4);
        brush5.setBackgroundResource(R.drawable.brush5);
        brush6.setBackgroundResource(R.drawable.brush6);
        brush7.setBackgroundResource(R.drawable.brush7);
        brush8.setBackgroundResource(R.drawable.brush8);
        brush9.setBackgroundResource(R.drawable.brush9);
        brush10.setBackgroundResource(R.drawable.brush10);
        brush11.setBackgroundResource(R.drawable.brush11);
        brush12.setBackgroundResource(R.drawable.brush12);
        brush13.setBackgroundResource(R.drawable.brush13);
        brush14.setBackgroundResource(R.drawable.brush14);
        brush15.setBackgroundResource(R.drawable.brush15);
        brush16.setBackgroundResource(R.drawable.brush16);
        brush17.setBackgroundResource(R.drawable.brush17);
        brush18.setBackgroundResource(R.drawable.brush18);
        brush19.setBackgroundResource(R.drawable.brush19);
        brush20.setBackgroundResource(R.drawable.brush20);
        brush21.setBackgroundResource(R.drawable.brush21);
        brush22.setBackgroundResource(R.drawable.brush22);
        brush23.setBackgroundResource(R.drawable.brush23);
        brush24.setBackgroundResource(R.drawable.brush24);
        brush25.setBackgroundResource(R.drawable.brush25);
        brush26.setBackgroundResource(R.drawable.brush26);
        brush27.setBackgroundResource(R.drawable.brush27);
        brush28.setBackgroundResource(R.drawable.brush28);

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Every resume builds and loads fresh InterstitialAd objects, destroying the previous ones.
        // The show methods use whatever objects were set here.
        loadfbInterstitial1();
        loadfbInterstitial2();

    }

    /**
     * Replaces the first interstitial: any old instance is destroyed, a new one is built from the
     * ad unit id in resources and loading is started.
     */
    public void loadfbInterstitial1() {
        if (interstitialAd1 != null) {
            interstitialAd1.destroy();
        }
        // The ad unit id is read from the string resource fbintertital1.
        interstitialAd1 = new InterstitialAd(this, getString(R.string.fbintertital1));
        interstitialAd1.loadAd();
        // The listener is attached after loadAd is called; a load error is only logged.
        interstitialAd1.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.d("aa", adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
    }

    /**
     * Shows the first interstitial; it needs loadfbInterstitial1 to have run, which onResume does.
     */
    public void showfbInterstitial1() {
        interstitialAd1.show();
    }

    /**
     * Same as loadfbInterstitial1 for the second interstitial, which is only shown from OnRedo.
     */
    public void loadfbInterstitial2() {
        if (interstitialAd2 != null) {
            interstitialAd2.destroy();
        }
        interstitialAd2 = new InterstitialAd(this, getString(R.string.fbintertital2));
        interstitialAd2.loadAd();
        interstitialAd2.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.d("aa", adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
    }

    /**
     * Shows the second interstitial created in onResume.
     */
    public void showfbInterstitial2() {
        interstitialAd2.show();
    }

    /**
     * Puts the canvas back into stroke pen mode before the picker opens, so the chosen color
     * applies to the pen.
     */
    public void OnColor(View v) {
        drawing.setPenStyle(Paint.Style.STROKE);
        drawing.setCurrentPainterType(1);
        IsErase = false;

        Open_ColorPicker();
    }

    /**
     * Asks before wiping the canvas; only the PaintView is cleared, and the slide lists are left
     * as they are.
     */
    public void OnClear(View v) {
        try {
            AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
            builder1.setTitle("Clear Canvas....");
            builder1.setMessage("Do you want to Clear Canvas?");
            builder1.setPositiveButton("YES", new DialogInterface.OnClickListener() {

                public void onClick(DialogInterface dialog, int which) {

                    // clearAll(true) wipes the drawing and resetState returns the canvas to its
                    // starting state.
                    drawing.clearAll(true);
                    drawing.resetState();
                }
            });

            builder1.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.cancel();
                }
            });

            builder1.show();
        } catch (Exception e) {
            e.toString();
        }
    }

    /**
     * Exports the slides as a video; at least two slides are required.
     */
    public void OnDone(View v) {
        // A single slide, with getCount of 1, only gets a dialog explaining that two frames are
        // needed.
        if (gallery.getCount() < 2) {

            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this, R.style.AppDialogTheme);

            alertDialogBuilder.setMessage("Make atleast two frames to create animation").setCancelable(false)
                    .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                        }
                    });

            AlertDialog alertDialog = alertDialogBuilder.create();
            alertDialog.setCancelable(false);
            alertDialog.show();

        } else {
            ll_brush.setVisibility(View.GONE);
            ll_erase.setVisibility(View.GONE);
            framerate_gallery.setVisibility(View.GONE);

            try {
                Log.e("inTry", "Yes");

                dialog = new XProgressDialog(EditActivity.this, "Creating Animation...", 3);
                dialog.show();

                // The video name is the current time in milliseconds plus .mp4, so each export
                // gets its own name.
                filenm = String.valueOf(Calendar.getInstance().getTimeInMillis()) + ".mp4";
                int nameIndex = 0;

                // Frames are written as 0.jpg, 1.jpg, 2.jpg and so on in slide order; three slides
                // give 0.jpg through 2.jpg.
                for (int i = 0; i < bitmapIDs.size(); i++) {

                    Bitmap bitmap1 = bitmapIDs.get(i);
                    saveImg(bitmap1, nameIndex + ".jpg");
                    nameIndex = nameIndex + 1;
                }

                if (!new File(output_path).exists()) {
                    new File(output_path).mkdirs();
                }

                String outputURL;

                // %d with -start_number 0 makes FFmpeg read 0.jpg, 1.jpg and onward in the order
                // they were saved.
                String mergeimage = input_path + "/%d.jpg";
                outputURL = output_path + "/" + filenm;
                // -framerate 1/duration_frame shows each image for duration_frame seconds; at 2.0
                // it reads one image every 2 s and -r 15 repeats it into a 15 fps x264 file at
                // 592x592, followed by a second mpeg4 output in the same folder.
                String mergeimage1 = "-framerate " + "1/" + duration_frame + " -start_number 0 -i " + mergeimage
                        + " -c:v libx264 -r 15" + " -pix_fmt yuv420p -vf scale=592x592 " + outputURL
                        + " -strict experimental -vf curves=vintage -s 592x592 -r 20 -aspect 1:1 -ab 48000 -ac 2 -ar 22050 -b 2097k -vcodec mpeg4 "
                        + output_path + "/" + Constant.time() + "temp2.mp4";

                // Arguments are split on single spaces, so no path in the command may contain a
                // space or it would break into two arguments.
                String[] complexCommand1 = mergeimage1.split(" ");
                ArrayList<String[]> cmdList = new ArrayList<>();
                cmdList.add(complexCommand1);
                // Index 0 selects the only command in the list; outputURL is the file the finish
                // handler moves.
                execFFmpegBinary(0, cmdList, outputURL);

            } catch (Exception ex) {
                Log.e("inCatch", "Yes");
                ex.toString();
            }
        }
    }

    /**
     * Opens a circular color wheel starting at opaque blue (ARGB 0xff0000ff); only the OK button
     * changes the pen color.
     */
    public void Open_ColorPicker() {

        ColorPickerDialogBuilder
                .with(EditActivity.this).setTitle("Choose color").initialColor(0xff0000ff)
                .wheelType(ColorPickerView.WHEEL_TYPE.CIRCLE).density(12)
                .setOnColorSelectedListener(new OnColorSelectedListener() {

                    @Override
                    public void onColorSelected(int selectedColor) {
                    }
                }).setPositiveButton("ok", new ColorPickerClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                // The color is stored in Constant.brush_color as well as set on the pen.
                Constant.brush_color = selectedColor;

                drawing.setPenColor(Constant.brush_color);
            }
        }).setNegativeButton("cancel", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        }).build().show();
    }

    /**
     * Loads the FFmpeg binary and runs cmdList.get(s); the encoding result is handled in the
     * execute handler's onFinish.
     */
    public void execFFmpegBinary(final int s, final ArrayList<?> cmdList, final String output) {
        try {
            // getInstance is given this activity as its context.
            FFmpeg ffmpeg = FFmpeg.getInstance(this);

            try {
                // The load handlers are all empty and an unsupported device is ignored, so execute
                // is called right after in every case.
                ffmpeg.loadBinary(new LoadBinaryResponseHandler() {

                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onFinish() {
                    }

                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onFailure() {
                    }
                });
            } catch (FFmpegNotSupportedException e) {
            }

            // Only the command at index s runs here; other entries in cmdList are not chained.
            ffmpeg.execute((String[]) cmdList.get(s), new FFmpegExecuteResponseHandler() {
                // Set by onFailure and read in onFinish to tell a failed encode from a successful
                // one.
                boolean failed;

                @Override
                public void onSuccess(String message) {
                }

                @Override
                public void onProgress(String message) {
                }

                // FFmpeg reports the failure here and then calls onFinish, which reads this flag.
                @Override
                public void onFailure(String message) {
                    failed = true;
                }

                @Override
                public void onFinish() {
                    try {
                        // onFinish runs after success and after failure alike. The dialog check
                        // limits the move, cleanup and navigation to while this export's progress
                        // dialog is up. Dismissing it first keeps that work from running a second
                        // time. A failed encode has no video to move or open, so the editor stays.
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();

                            if (!failed) {
                                // moveFile copies filenm from output_path into destination and
                                // deletes the source.
                                moveFile(output_path, filenm, destination);
                            }

                            // The temp output folder and the frames folder are deleted and a media
                            // scan is broadcast for each path.
                            Util.deleteDir(new File(output_path));
                            RefreshGallery(output_path);
                            Util.deleteDir(new File(input_path));
                            RefreshGallery(input_path);
                            if (failed) {
                                Toast.makeText(EditActivity.this, "Could not create animation.", Toast.LENGTH_SHORT).show();
                                return;
                            }

                            // The player gets the moved video's path and the seconds per frame
                            // used to encode it.
                            Intent intent = new Intent(EditActivity.this, VideoViewActivity.class);
                            intent.putExtra("KEY_LINK_VIDEO", destination + "/" + filenm);
                            intent.putExtra("KEY_DURATION", duration_frame);
                            startActivity(intent);
                            finish();

                            // The first interstitial is shown after the player is started and this
                            // activity is finished.
                            showfbInterstitial1();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onStart() {
                }
            });
        } catch (Exception e) {
            // The dialog shown in OnDone is dismissed and the user told the export failed.
            e.printStackTrace();
            dialog.dismiss();
            Toast.makeText(this, "Could not create animation.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Loads the selected slide onto the canvas and shows the previous slide under it as a guide.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
        try {
            // After the add button, the new slide has no paths yet, so the canvas is cleared and
            // only the reference image is updated.
            if (IsNew) {

                drawing.clearAll(true);
                drawing.resetState();

                currSelection = gallery.getSelectedItemPosition();
                imageAdapter.notifyDataSetChanged();

                IsNew = false;

                // A new slide is appended after at least one existing slide, so currSelection is
                // at least 1 and index currSelection - 1 exists.
                Bitmap bitmapim = bitmapTempIDs.get(currSelection - 1);

                mainImage.setImageBitmap(bitmapim);

                mainImage.setVisibility(View.VISIBLE);
                // ImageView.setAlpha(int) uses 0 to 255, so 100 shows the previous frame at about
                // 39 percent opacity.
                mainImage.setAlpha(100);

            } else {
                currSelection = gallery.getSelectedItemPosition();
                imageAdapter.notifyDataSetChanged();

                // The canvas is cleared and the stored paths pasted back, so switching slides
                // shows only that slide's strokes.
                if (mSlide_Array.size() > 0) {
                    drawing.clearAll(true);
                    drawing.resetState();
                    ArrayList<ToolInterface> mIFace = mSlide_Array.get(currSelection).getDrawpath_List();
                    if (mIFace.size() > 0)
                        drawing.paste(mIFace);
                }

                // Slide 0 has no earlier frame, so the reference image is hidden there.
                if (currSelection != 0) {
                    // show the previous frame as a reference under the canvas
                    mainImage.setVisibility(View.VISIBLE);
                    Bitmap bitmapim = bitmapTempIDs.get(currSelection - 1);
                    mainImage.setImageBitmap(bitmapim);
                    mainImage.setAlpha(100);

                } else {
                    mainImage.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks the media scanner to rescan path so that the gallery apps see deleted or new files.
     */
    public void RefreshGallery(String path) {
        // From KitKat a single-file scan intent is broadcast; earlier versions get a media-mounted
        // broadcast for the path instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            File file = new File(path);
            Uri contentUri = Uri.fromFile(file);
            mediaScanIntent.setData(contentUri);
            this.sendBroadcast(mediaScanIntent);
        } else {
            this.sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.fromFile(new File(path))));
        }
    }

    /**
     * Copies inputPath/fn to outputPath/fn in 1 KB chunks and deletes the source after the copy is
     * flushed and closed.
     */
    private void moveFile(String inputPath, String fn, String outputPath) {

        InputStream in;
        OutputStream out;
        try {
            File dir = new File(outputPath);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            in = new FileInputStream(inputPath + "/" + fn);
        } catch (FileNotFoundException fnfe1) {
            // A missing source file ends the move silently, and nothing is written.
            return;
        } catch (Exception e) {
            Log.e("tag", e.getMessage());
            return;
        }
        try {
            out = new FileOutputStream(outputPath + "/" + fn);
        } catch (Exception e) {
            Log.e("tag", e.getMessage());
            return;
        }
        try {
            byte[] buffer = new byte[1024];
            int read;
            // A 2500-byte file is copied as reads of 1024, 1024 and 452 bytes, then read returns
            // -1.
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            in.close();
        } catch (Exception e) {
            return;
        }
        // The source is deleted only after the copy is flushed and closed without an exception.
        try {
            out.flush();
            out.close();
            File file1 = new File(inputPath + "/" + fn);
            file1.delete();
        } catch (Exception e) {
            Log.e("tag", e.getMessage());
        }
    }

    public void onNothingSelected(AdapterView<?> parent) {
    }

    /**
     * Asks before leaving without saving; YES resets every static list and returns to
     * MainActivity.
     */
    @Override
    public void onBackPressed() {

        AlertDialog.Builder builder1 = new AlertDialog.Builder(this, R.style.AppDialogTheme);
        builder1.setMessage("Are You Sure To Go Back Without Saving ?");
        builder1.setPositiveButton("YES", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
                try {
                    // These lists are static and would outlive the activity, so they are emptied
                    // here; removeAll of a list's own contents leaves it empty.
                    if (bitmapIDs != null) {
                        bitmapIDs.removeAll(bitmapIDs);
                    }

                    if (bitmapTempIDs != null) {
                        bitmapTempIDs.removeAll(bitmapTempIDs);
                    }
                    currSelection = 0;

                    if (mSlide_Array != null) {
                        mSlide_Array.removeAll(mSlide_Array);
                    }

                    if (Constant.mCopyStack != null) {
                        Constant.mCopyStack.removeAll(Constant.mCopyStack);
                    }

                    // Only the temp output folder is deleted here; the path is built the same way
                    // as output_path in onCreate.
                    String output = Environment.getExternalStorageDirectory() + "/." + getPackageName() + "/output_temp";
                    Util.deleteDir(new File(output));
                    RefreshGallery(output);
                    // MainActivity is started and this activity finished, so back from the main
                    // screen does not return to the emptied editor.
                    startActivity(new Intent(EditActivity.this, MainActivity.class));
                    finish();
                } catch (Exception e) {
                    e.toString();
                }
            }
        });

        builder1.setNegativeButton("NO", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();

            }
        });

        builder1.show();
    }

    /**
     * Backs the slide gallery with bitmapIDs and marks the thumbnail at currSelection as selected.
     */
    public class ImageAdapter extends BaseAdapter {

        private int itemBackground;
        private Context context;

        public ImageAdapter(Context c) {
            try {
                context = c;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * The count comes straight from bitmapIDs, so every add or delete must be followed by
         * notifyDataSetChanged.
         */
        public int getCount() {
            return bitmapIDs.size();
        }

        public Object getItem(int position) {
            return bitmapIDs.get(position);
        }

        public long getItemId(int position) {
            return position;
        }

        /**
         * Inflates a thumbnail only when no recycled view is given, setting its bitmap and storing
         * a ViewHolder in its tag, then gives it the selected or blank background.
         */
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            if (convertView == null) {
                try {
                    holder = new ViewHolder();
                    convertView = getLayoutInflater().inflate(R.layout.gallery_item, null);

                    holder.imgCheck = convertView.findViewById(R.id.imgGalleryItem);

                    convertView.setTag(holder);

                    holder.imgCheck.setImageBitmap(bitmapIDs.get(position));
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            }
            // With currSelection 2, the third thumbnail gets the selected background and the rest
            // get the blank one.
            if (currSelection == position) {

                holder = (ViewHolder) convertView.getTag();
                holder.imgCheck.setBackgroundResource(R.drawable.selected_thumbnail);

            } else {
                holder.imgCheck.setBackgroundResource(R.drawable.blank_thumbnail);

            }
            return convertView;
        }
    }

    /**
     * Caches the thumbnail's ImageView in the item view's tag so that it need not be found again.
     */
    static class ViewHolder {
        ImageView imgCheck;
    }
}
