/* Stand-in for the com.lgx.upload.library zoomable picture: an ImageView zoomed and moved through its image matrix. */
package com.lgx.upload.library.image.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

public class ImageViewTouch extends ImageView {

	/** The bitmap shown. */
	public static class Displayed {
		private Bitmap bitmap;

		public Bitmap getBitmap() {
			return bitmap;
		}
	}

	public Displayed mBitmapDisplayed = new Displayed();
	/** Zoom limits, relative to the picture fitted into the view. */
	public float mMaxZoom = 4f;
	public float mMinZoom = 1f;
	/** The scale that fits the picture into the view (below 1: shrunk). */
	public float mBaseZoom = 1f;

	private final Matrix mBaseMatrix = new Matrix();
	private final Matrix mSuppMatrix = new Matrix();
	private final Matrix mDisplayMatrix = new Matrix();
	private final float[] mValues = new float[9];

	public ImageViewTouch(Context context) {
		super(context);
		setScaleType(ScaleType.MATRIX);
	}

	@Override
	public void setImageBitmap(Bitmap bm) {
		setImageBitmapResetBase(bm, true);
	}

	/** Shows the bitmap fitted into the view; resetSupp also drops the user's zoom and pan. */
	public void setImageBitmapResetBase(Bitmap bitmap, boolean resetSupp) {
		mBitmapDisplayed.bitmap = bitmap;
		super.setImageBitmap(bitmap);
		fitBase();
		if (resetSupp) {
			mSuppMatrix.reset();
		}
		apply();
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		fitBase();
		apply();
	}

	private void fitBase() {
		mBaseMatrix.reset();
		Bitmap b = mBitmapDisplayed.bitmap;
		int w = getWidth();
		int h = getHeight();
		if (b == null || w == 0 || h == 0) {
			return;
		}
		mBaseZoom = Math.min((float) w / b.getWidth(), (float) h / b.getHeight());
		mBaseMatrix.setScale(mBaseZoom, mBaseZoom);
		mBaseMatrix.postTranslate((w - b.getWidth() * mBaseZoom) / 2, (h - b.getHeight() * mBaseZoom) / 2);
	}

	private void apply() {
		mDisplayMatrix.set(mBaseMatrix);
		mDisplayMatrix.postConcat(mSuppMatrix);
		setImageMatrix(mDisplayMatrix);
	}

	/** Bitmap coordinates to view coordinates. */
	public Matrix getImageViewMatrix() {
		return new Matrix(mDisplayMatrix);
	}

	/** The user's zoom (1: fitted). */
	public float getScale() {
		mSuppMatrix.getValues(mValues);
		return mValues[Matrix.MSCALE_X];
	}

	/** Zooms to scale about the point, leaving the picture where it lands. */
	public void zoomToNoCenter(float scale, float centerX, float centerY) {
		float delta = scale / getScale();
		mSuppMatrix.postScale(delta, delta, centerX, centerY);
		apply();
	}

	/** Sets the zoom about the point at once (an animation started before covers the jump). */
	public void zoomToNoCenterValue(float scale, float centerX, float centerY) {
		zoomToNoCenter(scale, centerX, centerY);
	}

	/** Animates the view's scale from one factor to another about the point, for 300 ms. */
	public void zoomToNoCenterWithAni(float from, float to, float centerX, float centerY) {
		ScaleAnimation a = new ScaleAnimation(from, to, from, to, centerX, centerY);
		a.setDuration(300);
		startAnimation(a);
	}

	public void zoomTo(float scale) {
		zoomToNoCenter(scale, getWidth() / 2f, getHeight() / 2f);
		center(true, true);
	}

	/** Zooms to scale with the point brought to the middle of the view. */
	public void zoomToPoint(float scale, float x, float y) {
		float cx = getWidth() / 2f;
		float cy = getHeight() / 2f;
		panBy(cx - x, cy - y);
		zoomToNoCenter(scale, cx, cy);
		center(true, true);
	}

	public void panBy(float dx, float dy) {
		mSuppMatrix.postTranslate(dx, dy);
		apply();
	}

	/** Centers the picture where it is smaller than the view, else closes any gap at its edges. */
	public void center(boolean horizontal, boolean vertical) {
		Bitmap b = mBitmapDisplayed.bitmap;
		if (b == null) {
			return;
		}
		RectF r = new RectF(0, 0, b.getWidth(), b.getHeight());
		mDisplayMatrix.mapRect(r);
		float dx = 0;
		float dy = 0;
		if (horizontal) {
			dx = shift(r.left, r.right, getWidth());
		}
		if (vertical) {
			dy = shift(r.top, r.bottom, getHeight());
		}
		panBy(dx, dy);
	}

	private static float shift(float start, float end, int size) {
		if (end - start < size) {
			return (size - (end - start)) / 2 - start;
		} else if (start > 0) {
			return -start;
		} else if (end < size) {
			return size - end;
		}
		return 0;
	}

	/** Drops the picture and any zoom. */
	public void clear() {
		mBitmapDisplayed.bitmap = null;
		mBaseMatrix.reset();
		mSuppMatrix.reset();
		setImageDrawable(null);
		apply();
	}
}
