package com.ixnevex.cloud.webtv.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.io.InputStream;
import java.net.URL;

public class Utility {

	/** A post screen's opening state: loading, failed and both bottom panels hidden; each button shows its panel and hides the other. */
	public static void setUpBottomPanels(View loading, View failed, final View facePanel, final View picPanel, View faceBtn, View addBtn) {
		loading.setVisibility(View.GONE);
		failed.setVisibility(View.GONE);
		facePanel.setVisibility(View.GONE);
		picPanel.setVisibility(View.GONE);
		faceBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				picPanel.setVisibility(View.GONE);
				facePanel.setVisibility(View.VISIBLE);
			}
		});
		addBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				facePanel.setVisibility(View.GONE);
				picPanel.setVisibility(View.VISIBLE);
			}
		});
	}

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
