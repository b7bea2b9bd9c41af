/*
 * Plays a finished video, lets the user share or delete it, and converts it to a GIF with an
 * external ffmpeg binary. onCreate clears the editor's shared static lists, creates the GIF output
 * folder and starts playback of the path passed as KEY_LINK_VIDEO. OnGif starts a MakeGif task
 * whose background step runs make(). make() launches ffmpeg and feeds each stderr line through
 * durationToprogtess, which posts percentages to the progress dialog on the main thread. When the
 * task ends, the GIF path goes to GifPlayActivity and this screen closes.
 */
package com.lanmedex.animationmaker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.VideoView;

import com.apkfuns.xprogressdialog.XProgressDialog;
import com.lanmedex.animationmaker.utils.FileUtils;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.photovideozone.animationmaker.videomaker.animator.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class VideoViewActivity extends Activity {

    /**
     * Screen width and height, read in onCreate from the default display; the video view is sized
     * from the width.
     */
    public static int widthScreen;
    public static int heightScreen;
    /**
     * Frame duration from the KEY_DURATION extra, 1.0 when the intent lacks it.
     */
    public static float DURATION_FRAME;
    VideoView myVideo;
    XProgressDialog dialog;
    public static String linkVideo;
    ImageView btn_play;
    /**
     * Static reference to the latest MakeGif task, replaced on each OnGif call.
     */
    static MakeGif task;
    ImageView imageViewBack;

    /**
     * Destroys any previous interstitial and requests a new one. It is called from onResume, and
     * only load errors are acted on, by logging them.
     */
    public void loadfbInterstitial2() {
        if (interstitialAd2 != null) {
            interstitialAd2.destroy();
        }
        interstitialAd2 = new InterstitialAd(this, getString(R.string.fbintertital2));
        interstitialAd2.loadAd();
        interstitialAd2.setAdListener(new InterstitialAdListener() {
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
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
    }

    private InterstitialAd interstitialAd2;

    public void showfbInterstitial2() {
        // Shows whichever interstitial loadfbInterstitial2 last created; OnGif calls it right
        // after starting the GIF task.
        interstitialAd2.show();
    }

    /**
     * output is the GIF folder, outFile is the video's base name and outVideo is the full GIF
     * path; make() sets the last two.
     */
    String output, outFile, outVideo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_videoview);

            // GIFs go to a subfolder of the app folder on external storage, and mkdirs creates
            // both levels if they are missing.
            output = Environment.getExternalStorageDirectory() + "/" + getString(R.string.folder_name) + "/" + getString(R.string.gif_folder_name);
            if (!new File(output).exists()) {
                new File(output).mkdirs();
            }

            // Resets the editor's static state, emptying its lists and the copy stack and zeroing
            // the current selection, so the next editing session starts blank.
            if (EditActivity.bitmapIDs != null) {
                EditActivity.bitmapIDs.removeAll(EditActivity.bitmapIDs);
            }

            if (EditActivity.bitmapTempIDs != null) {
                EditActivity.bitmapTempIDs.removeAll(EditActivity.bitmapTempIDs);
            }

            EditActivity.currSelection = 0;

            if (EditActivity.mSlide_Array != null) {
                EditActivity.mSlide_Array.removeAll(EditActivity.mSlide_Array);
            }

            if (Constant.mCopyStack != null) {
                Constant.mCopyStack.removeAll(Constant.mCopyStack);
            }

            Display display = getWindowManager().getDefaultDisplay();
            widthScreen = display.getWidth();
            heightScreen = display.getHeight();

            btn_play = findViewById(R.id.btn_play);
            btn_play.setOnClickListener(new PlayClickListener());
            myVideo = findViewById(R.id.myVideo);
            linkVideo = getIntent().getStringExtra("KEY_LINK_VIDEO");

            Log.e("link", linkVideo);

            DURATION_FRAME = getIntent().getFloatExtra("KEY_DURATION", 1.0f);
            myVideo.setVideoPath(linkVideo);
            myVideo.start();
            myVideo.setOnCompletionListener(new CompletionListener());
            // The view is made square, with width and height both set to the screen width; for
            // example, a 1080 px wide screen gives a 1080 x 1080 video area.
            ViewGroup.LayoutParams layoutParams = myVideo.getLayoutParams();
            layoutParams.width = widthScreen;
            layoutParams.height = widthScreen;

            imageViewBack = findViewById(R.id.imageViewBack);
            imageViewBack.setOnClickListener(new BackClickListener());

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    class CompletionListener implements MediaPlayer.OnCompletionListener {
        @Override
        public void onCompletion(MediaPlayer mp) {
            // Completion shows the play button; PlayClickListener hides it again and restarts
            // playback.
            btn_play.setVisibility(View.VISIBLE);
        }
    }

    class BackClickListener implements android.view.View.OnClickListener {
        @Override
        public void onClick(View v) {
            onBackPressed();
        }
    }


    class PlayClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            btn_play.setVisibility(View.GONE);
            myVideo.start();
        }
    }

    public void OnShare(View v) {
        if (myVideo != null && myVideo.isPlaying()) {
            myVideo.pause();
            btn_play.setVisibility(View.VISIBLE);
        }
        Intent share = new Intent();
        share.setAction(Intent.ACTION_SEND);
        // The file is exposed through a FileProvider whose authority is the package name plus
        // .provider, and the receiver gets read permission on that URI. If building the URI
        // throws, the chooser still opens, without a stream.
        try {
            share.putExtra(Intent.EXTRA_STREAM,
                    FileProvider.getUriForFile(this, getPackageName() + ".provider", new File(linkVideo)));
            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        share.setType("video/*");
        startActivity(Intent.createChooser(share, "Share via"));
    }

    public void OnDelete(View v) {
        if (myVideo.isPlaying()) {
            myVideo.pause();
            btn_play.setVisibility(View.VISIBLE);
        }
        // The user must confirm. YES deletes the file, asks the media scanner to update and
        // returns to MainActivity; NO only closes the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(this,R.style.AppDialogTheme);
        builder.setMessage("Are You Sure To Delete Video ?");
        builder.setPositiveButton("YES", new DeleteConfirmListener());
        builder.setNegativeButton("NO", new DeleteCancelListener());
        builder.show();
    }

    public void OnGif(View v) {
        Log.e("inGif","yes");
        // The task's constructor shows the progress dialog at once on the calling thread, before
        // execute hands make() to a background thread.
        task = new MakeGif();
        task.execute();
        showfbInterstitial2();
    }

    class DeleteConfirmListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            File vForDelete = new File(linkVideo);
            vForDelete.delete();
            RefreshGallery(linkVideo);
            Intent taskDel = new Intent(VideoViewActivity.this, MainActivity.class);
            startActivity(taskDel);
            finish();
        }
    }

    class DeleteCancelListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.cancel();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        loadfbInterstitial2();
    }

    /**
     * Runs make() off the main thread. onPostExecute runs on the main thread, dismisses the dialog
     * and opens GifPlayActivity on outVideo, even if ffmpeg failed, because make() catches its own
     * IOException.
     */
    private class MakeGif extends AsyncTask<Void, Void, Void> {

        public MakeGif() {
            Log.e("makeGif","yes");
            dialog = new XProgressDialog(VideoViewActivity.this, "Making Gif...", 3);
            dialog.show();
        }

        @Override
        protected Void doInBackground(Void... params) {
            Log.e("doinBG","yes");
            make();
            return null;
        }



        @Override
        protected void onPostExecute(Void voids) {
            Log.e("postexec","yes");
            dialog.dismiss();
            Intent intent = new Intent(VideoViewActivity.this, GifPlayActivity.class);
            intent.putExtra("KEY_LINK_VIDEO", outVideo);
            startActivity(intent);
            finish();
        }

        @Override
        protected void onProgressUpdate(Void... values) {
        }
    }


    /**
     * Derives the GIF path from the video name: /x/clip.mp4 gives outFile clip and outVideo
     * output/clip.gif. It then deletes any old file there, runs ffmpeg at 15 output frames per
     * second and blocks, reading stderr, until the process completes. The process is destroyed in
     * finally, even when exec throws.
     */
    void make() {
        outFile = linkVideo.substring(linkVideo.lastIndexOf("/") + 1).replace(".mp4", "");
        outVideo = output + File.separator + outFile + ".gif";
        File fileToDelete = new File(outVideo);
        // A stale GIF of the same name is removed first, so ffmpeg does not stop at its overwrite
        // prompt.
        if (fileToDelete.exists()) {
            fileToDelete.delete();
        }
        String[] args = new String[]{
                FileUtils.getFFmpeg(this),
                "-i",
                linkVideo,
                "-r",
                "15",
                "-preset",
                "ultrafast",
                outVideo
        };
        Process ffmpegProcess = null;
        System.gc();
        try {
            Log.e("doinBG", "yes");
            Log.e("argsss", args.toString());
            ffmpegProcess = Runtime.getRuntime().exec(args);

            // ffmpeg reports its progress on stderr
            while (!com.lanmedex.animationmaker.utils.Util.isProcessCompleted(ffmpegProcess)) {
                String line = new BufferedReader(new InputStreamReader(ffmpegProcess.getErrorStream())).readLine();
                if (null != line) {
                    Log.e("process", line);
                    durationToprogtess(line);
                }
            }

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            com.lanmedex.animationmaker.utils.Util.destroyProcess(ffmpegProcess);
        }

    }

    // matches ffmpeg's "time=hh:mm:ss.xx" progress output
    String timeRe = "\\btime=\\b\\d\\d:\\d\\d:\\d\\d.\\d\\d";
    private float toatalSecond;
    int last = 0;
    double percen = 0f;

    /**
     * Parses each time=hh:mm:ss.xx match into seconds and scales it against a fixed 5-second
     * total; for example, time=00:00:02.50 gives 2.5 s and 50 percent. Each match also posts a
     * dialog update. Lines without time= return the previous result kept in last.
     */
    private int durationToprogtess(String line) {
        int percentProgess = 0;
        String time = null;
        Pattern timePattern = Pattern.compile(timeRe);
        Matcher matcher = timePattern.matcher(line);
        if (!TextUtils.isEmpty(line) && line.contains("time=")) {
            while (matcher.find()) {
                time = matcher.group();
                String firstTime = time.substring(time.lastIndexOf('=') + 1);
                String[] timeSplit = firstTime.split(":");
                float totalSecond = Float.valueOf(timeSplit[0]) * 60 * 60 + Float.valueOf(timeSplit[1]) * 60 + Float.valueOf(timeSplit[2]);
                Log.e("time", "totalSecond:" + totalSecond);
                toatalSecond = Integer.parseInt("5");
                percentProgess = (int) ((totalSecond * 100) / toatalSecond);
                updateInMili(totalSecond); // PROGESS DIALOG PERCENT
            }
            last = percentProgess;
        } else {
            Log.e("time", "not contain time " + line);
            percentProgess = last;
        }
        return percentProgess;
    }

    /**
     * Posts to the main looper because the dialog must be updated on the UI thread, while this
     * method is called from the background task. The figure shown is the percentage plus 15,
     * capped at 100: 2.5 s gives 50 + 15 = 65%, and 4.5 s gives 90 + 15 = 105, shown as 100%.
     */
    private void updateInMili(final float time) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                percen = (time * 100.0) / toatalSecond;
                if(percen + 15 > 100)
                    percen=100;
                else
                    percen = percen+ 15;
                dialog.setMessage("Making Gif..." + String.format("%.0f", percen) + "%");
            }
        });

    }


    /**
     * Asks the media store to rescan the path after a deletion: a single-file scan broadcast from
     * KitKat on, and a media-mounted broadcast on older versions.
     */
    public void RefreshGallery(String renderedPath) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            intent.setData(Uri.fromFile(new File(renderedPath)));
            sendBroadcast(intent);
        } else {
            sendBroadcast(
                    new Intent(Intent.ACTION_MEDIA_MOUNTED,
                            Uri.fromFile(new File(renderedPath))));
        }
    }

    /**
     * Back always returns to MainActivity and closes this screen.
     */
    @Override
    public void onBackPressed(){
        try{
            Intent io = new Intent(this, MainActivity.class);
            startActivity(io);
            finish();
        }catch(Exception ex){
            ex.printStackTrace();
        }
    }

}
