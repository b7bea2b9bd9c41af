package com.lanmedex.animationmaker.utils;

import android.content.Context;

import java.io.File;

public class FileUtils {

    /**
     * Where FFmpeg.loadBinary puts the ffmpeg binary: "ffmpeg" in the app's files dir.
     */
    public static String getFFmpeg(Context context) {
        return context.getFilesDir().getAbsolutePath() + File.separator + "ffmpeg";
    }
}
