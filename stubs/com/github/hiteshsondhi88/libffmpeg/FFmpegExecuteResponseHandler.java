/*
 * Stand-in for FFmpegAndroid, whose served AAR holds only ffmpeg binaries built for Android that
 * cannot run on this host: it hands the work to the machine's own ffmpeg. Only the members the
 * app calls.
 */
package com.github.hiteshsondhi88.libffmpeg;

public interface FFmpegExecuteResponseHandler {
    void onStart();

    /**
     * One line of ffmpeg's output.
     */
    void onProgress(String message);

    /**
     * ffmpeg exited with 0; message is all of its output.
     */
    void onSuccess(String message);

    void onFailure(String message);

    void onFinish();
}
