package com.lanmedex.animationmaker.utils;

/**
 * Helpers for an ffmpeg process started with Runtime.exec.
 */
public class Util {

    public static boolean isProcessCompleted(Process process) {
        try {
            // exitValue throws while the process is still running.
            process.exitValue();
            return true;
        } catch (IllegalThreadStateException e) {
            return false;
        }
    }

    /**
     * Null is allowed, for a process that never started.
     */
    public static void destroyProcess(Process process) {
        if (process != null) {
            process.destroy();
        }
    }
}
