/* Stand-in for the xUtils library's BitmapUtils: keeps the image to show when a load fails. */
package com.lidroid.xutils;

import android.content.Context;

public class BitmapUtils {
	private int loadFailedImage;

	public BitmapUtils(Context context) {
	}

	public BitmapUtils configDefaultLoadFailedImage(int resId) {
		loadFailedImage = resId;
		return this;
	}
}
