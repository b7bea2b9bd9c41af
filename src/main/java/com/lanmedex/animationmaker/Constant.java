/*
 * Keeps static state that the app's activities share: the bitmap to start editing from, the picked
 * image URI, a list of ToolInterface objects and the brush colour, which starts as black. It also
 * holds the temp file name and a timestamp helper.
 */
package com.lanmedex.animationmaker;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;

import com.lanmedex.animationmaker.interfac.ToolInterface;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class Constant {

	public static final String TEMP_FILE_NAME = "temp.jpg";

	public static Bitmap startBmp;
	public static Uri selectedImageUri;
	public static ArrayList<ToolInterface> mCopyStack;
	public static int brush_color = Color.BLACK;

	/**
	 * Formats the current time with underscores between fields, so a moment like 2:05:09 PM gives
	 * "..._14_05_09".
	 */
	public static String time() {
		DateFormat dateFormat = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss");
		Date date = new Date();
		String date_time = dateFormat.format(date);
		return date_time;
	}
}
