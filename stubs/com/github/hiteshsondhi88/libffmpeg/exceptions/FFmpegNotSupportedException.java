/*
 * Stand-in for FFmpegAndroid, whose served AAR holds only ffmpeg binaries built for Android that
 * cannot run on this host: it hands the work to the machine's own ffmpeg. Only the members the
 * app calls.
 */
package com.github.hiteshsondhi88.libffmpeg.exceptions;

public class FFmpegNotSupportedException extends Exception {
    public FFmpegNotSupportedException(String message) {
        super(message);
    }
}
