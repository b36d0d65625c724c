/*
 * A TextView that shows the footer hint string, centred, with equal density-scaled padding above
 * and below.
 */
package com.ixnevex.cloud.webtv.ui;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.ixnevex.cloud.webtv.ningxiang.R;

/**
 * The line below a pullable list that offers more items.
 */
public class ListViewFooter extends TextView {

	public ListViewFooter(Context context) {
		super(context);
		// This is 12 dp in pixels: a density of 1.5 gives 18, and the cast truncates any fraction.
		int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
		setPadding(0, padding, 0, padding);
		setGravity(Gravity.CENTER);
		setText(R.string.draglistview_footer_hint_normal);
	}
}
