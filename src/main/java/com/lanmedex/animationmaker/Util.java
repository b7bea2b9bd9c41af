/*
 * Recursively deletes a file or directory tree, children first, and returns false as soon as any
 * single deletion fails.
 */
package com.lanmedex.animationmaker;

import java.io.File;

public class Util {
    public static boolean deleteDir(File file) {
        if (file.isDirectory()) {
            for (String str : file.list()) {
                if (!deleteDir(new File(file, str))) {
                    return false;
                }
            }
        }
        return file.delete();
    }
}
