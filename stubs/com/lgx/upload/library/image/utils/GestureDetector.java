/* Stand-in for the com.lgx.upload.library gesture detector: Android's, with a finger-up callback added. */
package com.lgx.upload.library.image.utils;

import android.content.Context;
import android.view.MotionEvent;

public class GestureDetector {

	public static class SimpleOnGestureListener {
		public boolean onUp(MotionEvent e) {
			return false;
		}

		public boolean onSingleTapConfirmed(MotionEvent e) {
			return false;
		}

		public boolean onDoubleTap(MotionEvent e) {
			return false;
		}

		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
			return false;
		}
	}

	private final android.view.GestureDetector detector;
	private final SimpleOnGestureListener listener;

	public GestureDetector(Context context, final SimpleOnGestureListener listener) {
		this.listener = listener;
		detector = new android.view.GestureDetector(context,
				new android.view.GestureDetector.SimpleOnGestureListener() {
					@Override
					public boolean onDown(MotionEvent e) {
						return true;
					}

					@Override
					public boolean onSingleTapConfirmed(MotionEvent e) {
						return listener.onSingleTapConfirmed(e);
					}

					@Override
					public boolean onDoubleTap(MotionEvent e) {
						return listener.onDoubleTap(e);
					}

					@Override
					public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
						return listener.onScroll(e1, e2, distanceX, distanceY);
					}
				});
	}

	public boolean onTouchEvent(MotionEvent event) {
		boolean handled = detector.onTouchEvent(event);
		if (event.getActionMasked() == MotionEvent.ACTION_UP) {
			handled |= listener.onUp(event);
		}
		return handled;
	}
}
