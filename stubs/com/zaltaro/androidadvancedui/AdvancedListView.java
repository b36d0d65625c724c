/* Stand-in for the advanced-UI library's AdvancedListView: a ListView whose header is pulled down (and footer pulled up) to ask for a reload. */
package com.zaltaro.androidadvancedui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.zaltaro.androidadvancedui.listener.AdvancedListViewListener;

public class AdvancedListView extends ListView {
	// A finger move of n pixels opens the header by n / PULL_RESISTANCE.
	private static final float PULL_RESISTANCE = 2f;

	private View mHeader;
	private View mFooter;
	private int mHeaderHeight;
	private boolean mHeaderPulled;
	private boolean mFooterEnable = true;
	private AdvancedListViewListener mListener;
	private float mLastY = -1;
	private float mPulledUp;

	public AdvancedListView(Context context) {
		super(context);
	}

	public AdvancedListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** The header sits in a container at the top of the list, closed until pulled; either view may be null. */
	public void initAdvancedListView(Context context, View header, View footer) {
		mHeader = header;
		mFooter = footer;
		if (header != null) {
			header.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
					MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			mHeaderHeight = header.getMeasuredHeight();
			LinearLayout container = new LinearLayout(context);
			container.addView(header, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0));
			addHeaderView(container, null, false);
		}
		if (footer != null) {
			addFooterView(footer, null, false);
		}
	}

	public void setListViewListener(AdvancedListViewListener listener) {
		mListener = listener;
	}

	public void setFooterPullDownEnable(boolean enable) {
		mFooterEnable = enable;
	}

	/** Closes the header after a pull-down has been handled. */
	public void stopHeaderPullDown() {
		if (mHeader == null)
			return;
		setHeaderHeight(0);
		if (mHeaderPulled) {
			mHeaderPulled = false;
			if (mListener != null)
				mListener.onStopHeaderPullDown();
		}
	}

	private int headerHeight() {
		return mHeader.getLayoutParams().height;
	}

	private void setHeaderHeight(int height) {
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mHeader.getLayoutParams();
		params.height = Math.max(height, 0);
		mHeader.setLayoutParams(params);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
			mLastY = ev.getRawY();
			mPulledUp = 0;
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// A touch that began on a row reaches the list only once the list takes over the move,
		// so the first event seen here may be a move.
		if (mLastY < 0)
			mLastY = ev.getRawY();
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			mLastY = ev.getRawY();
			mPulledUp = 0;
			break;
		case MotionEvent.ACTION_MOVE:
			float dy = ev.getRawY() - mLastY;
			mLastY = ev.getRawY();
			mPulledUp -= dy;
			if (mHeader != null && !mHeaderPulled && getFirstVisiblePosition() == 0
					&& (headerHeight() > 0 || dy > 0)) {
				// While the header is being pulled the list itself does not scroll.
				setHeaderHeight(headerHeight() + (int) (dy / PULL_RESISTANCE));
				return true;
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			mLastY = -1;
			if (mFooter != null && mFooterEnable && mPulledUp > mFooter.getHeight()
					&& getLastVisiblePosition() == getCount() - 1 && mListener != null) {
				mListener.onStartFooterPullUp();
			}
			if (mHeader != null && !mHeaderPulled && headerHeight() > 0) {
				if (headerHeight() >= mHeaderHeight) {
					mHeaderPulled = true;
					setHeaderHeight(mHeaderHeight);
					if (mListener != null)
						mListener.onStartHeaderPullDown();
				} else {
					setHeaderHeight(0);
				}
				// The list ends the touch without a click or a fling.
				ev.setAction(MotionEvent.ACTION_CANCEL);
			}
			break;
		}
		return super.onTouchEvent(ev);
	}
}
