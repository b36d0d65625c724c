/* Stand-in for the com.lgx.upload.library picture entry: a picked picture, by bitmap or by file. */
package com.lgx.upload.library.image.utils;

import android.graphics.Bitmap;

public class PhotoInfo {

	private Bitmap bitmap;
	private int state;
	private String path_file;
	private String path_absolute;

	public Bitmap getBitmap() {
		return bitmap;
	}

	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	/** The picture as a file: URL. */
	public String getPath_file() {
		return path_file;
	}

	public void setPath_file(String path_file) {
		this.path_file = path_file;
	}

	/** The picture's file path. */
	public String getPath_absolute() {
		return path_absolute;
	}

	public void setPath_absolute(String path_absolute) {
		this.path_absolute = path_absolute;
	}
}
