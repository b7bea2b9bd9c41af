/*
 * Stand-in for FFmpegAndroid, whose served AAR holds only ffmpeg binaries built for Android that
 * cannot run on this host: it hands the work to the machine's own ffmpeg. Only the members the
 * app calls.
 */
package com.github.hiteshsondhi88.libffmpeg;

public class LoadBinaryResponseHandler {
    public void onStart() {
    }

    public void onSuccess() {
    }

    public void onFailure() {
    }

    public void onFinish() {
    }
}
