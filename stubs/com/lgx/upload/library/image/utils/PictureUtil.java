/* Stand-in for the com.lgx.upload.library bitmap helpers: decoding, scaling and compressing. */
package com.lgx.upload.library.image.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;

public class PictureUtil {

	public static Bitmap getBitmapFromResources(Context context, int res) {
		return BitmapFactory.decodeResource(context.getResources(), res);
	}

	public static int dpToPx(Context context, int dp) {
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	/** The file decoded at the largest power-of-two reduction that still covers width by height. */
	public static Bitmap getLocalBitmap(String path, int width, int height) {
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, opts);
		int sample = 1;
		while (opts.outWidth / (sample * 2) >= width && opts.outHeight / (sample * 2) >= height) {
			sample *= 2;
		}
		opts = new BitmapFactory.Options();
		opts.inSampleSize = sample;
		return BitmapFactory.decodeFile(path, opts);
	}

	/** The file decoded and scaled down to fit within width by height, keeping its proportions. */
	public static Bitmap getLocationThmub(String path, int width, int height) {
		Bitmap b = getLocalBitmap(path, width, height);
		if (b == null) {
			return null;
		}
		float scale = Math.min((float) width / b.getWidth(), (float) height / b.getHeight());
		if (scale >= 1) {
			return b;
		}
		return Bitmap.createScaledBitmap(b, Math.max(1, (int) (b.getWidth() * scale)),
				Math.max(1, (int) (b.getHeight() * scale)), true);
	}

	/** The file decoded within 960 by 960 pixels. */
	public static Bitmap compressImageFromFile(String path) {
		return getLocationThmub(path, 960, 960);
	}

	/** The bitmap re-encoded as JPEG at falling quality until it takes at most 100 KB. */
	public static Bitmap compressBmpFromBmp(Bitmap image) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		int quality = 100;
		image.compress(CompressFormat.JPEG, quality, out);
		while (out.size() > 100 * 1024 && quality > 10) {
			out.reset();
			quality -= 10;
			image.compress(CompressFormat.JPEG, quality, out);
		}
		byte[] b = out.toByteArray();
		return BitmapFactory.decodeByteArray(b, 0, b.length);
	}
}
