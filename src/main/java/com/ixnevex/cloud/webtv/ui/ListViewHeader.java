package com.ixnevex.cloud.webtv.ui;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.ixnevex.cloud.webtv.ningxiang.R;

/**
 * The line above a pullable list that tells the user to pull down to refresh.
 */
public class ListViewHeader extends TextView {

	public ListViewHeader(Context context) {
		super(context);
		int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
		setPadding(0, padding, 0, padding);
		setGravity(Gravity.CENTER);
		setText(R.string.draglistview_header_hint_normal);
	}
}
