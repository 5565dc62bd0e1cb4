/*
 * Reads the display's pixel size from the context's resources as {width, height}, for example
 * {1080, 1920}.
 */
package com.fc.utils;

import android.content.Context;
import android.util.DisplayMetrics;

public class FCUtil {

	/**
	 * The display's width and height in pixels.
	 */
	public static int[] getDisplaySizes(Context context) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		return new int[] { metrics.widthPixels, metrics.heightPixels };
	}
}
