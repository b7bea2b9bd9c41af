/*
 * Stand-in for FFmpegAndroid, whose served AAR holds only ffmpeg binaries built for Android that
 * cannot run on this host: it hands the work to the machine's own ffmpeg. Only the members the
 * app calls.
 */
package com.github.hiteshsondhi88.libffmpeg;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegNotSupportedException;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Runs the host's ffmpeg as a child process; getInstance builds a new object on every call rather
 * than handing back the library's one shared instance, and loadBinary calls its handler
 * synchronously on the calling thread instead of from a background task.
 */
public class FFmpeg {
    private final File binary;

    private FFmpeg(Context context) {
        binary = new File(context.getFilesDir(), "ffmpeg");
    }

    public static FFmpeg getInstance(Context context) {
        return new FFmpeg(context);
    }

    /**
     * Makes the machine's ffmpeg, found on the PATH, available as "ffmpeg" in the app's files dir.
     */
    public void loadBinary(LoadBinaryResponseHandler handler) throws FFmpegNotSupportedException {
        File found = null;
        for (String dir : System.getenv().getOrDefault("PATH", "").split(File.pathSeparator)) {
            File candidate = new File(dir, "ffmpeg");
            if (candidate.canExecute()) {
                found = candidate;
                break;
            }
        }
        if (found == null) {
            throw new FFmpegNotSupportedException("No ffmpeg on this machine");
        }
        handler.onStart();
        try {
            if (!binary.exists()) {
                binary.getParentFile().mkdirs();
                Files.createSymbolicLink(binary.toPath(), found.toPath());
            }
            handler.onSuccess();
        } catch (IOException e) {
            handler.onFailure();
        }
        handler.onFinish();
    }

    /**
     * Runs the binary with cmd off the main thread; the handler hears of it on the main thread.
     */
    public void execute(String[] cmd, final FFmpegExecuteResponseHandler handler) {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        final List<String> command = new ArrayList<>();
        command.add(binary.getAbsolutePath());
        command.addAll(Arrays.asList(cmd));
        handler.onStart();
        // Each call starts its own thread with no check for a command still running, whereas the
        // library's execute throws FFmpegCommandAlreadyRunningException while one is in progress.
        new Thread(new Runnable() {
            @Override
            public void run() {
                StringBuilder output = new StringBuilder();
                boolean success = false;
                try {
                    Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
                    process.getOutputStream().close();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
                    String line;
                    while ((line = reader.readLine()) != null) {
                        output.append(line).append('\n');
                        final String progress = line;
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                handler.onProgress(progress);
                            }
                        });
                    }
                    success = process.waitFor() == 0;
                } catch (IOException | InterruptedException e) {
                    output.append(e);
                }
                final String message = output.toString();
                final boolean succeeded = success;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (succeeded) {
                            handler.onSuccess(message);
                        } else {
                            handler.onFailure(message);
                        }
                        handler.onFinish();
                    }
                });
            }
        }).start();
    }
}
