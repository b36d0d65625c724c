package com.ixnevex.cloud.webtv.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.io.InputStream;
import java.net.URL;

public class Utility {

	/** Image loader options that show the drawable while loading, for an empty URL and on failure; cached in memory and on disk. */
	public static DisplayImageOptions getDisplayImageOptions(int drawableRes) {
		return new DisplayImageOptions.Builder().showImageOnLoading(drawableRes).showImageForEmptyUri(drawableRes)
				.showImageOnFail(drawableRes).cacheInMemory(true).cacheOnDisk(true).build();
	}

	/** Sets the left compound drawable of the TextView, keeping the other three. */
	public static void chanegeDrawableLeft(Context context, int drawableRes, TextView textView) {
		Drawable[] d = textView.getCompoundDrawables();
		Drawable left = context.getResources().getDrawable(drawableRes);
		left.setBounds(0, 0, left.getIntrinsicWidth(), left.getIntrinsicHeight());
		textView.setCompoundDrawables(left, d[1], d[2], d[3]);
	}

	/** The bitmap at a URL (http:, file:) or a file path; null when it cannot be read. */
	public static Bitmap GetLocalOrNetBitmap(String url) {
		if (!url.contains("://")) {
			return BitmapFactory.decodeFile(url);
		}
		try {
			InputStream in = new URL(url).openStream();
			try {
				return BitmapFactory.decodeStream(in);
			} finally {
				in.close();
			}
		} catch (Exception e) {
			return null;
		}
	}
}
