/*
 * A HorizontalScrollView with no added behaviour; the constructor only forwards context and XML
 * attributes.
 */
package com.ixnevex.cloud.webtv.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

public class HorizontalListView extends HorizontalScrollView {

	public HorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
