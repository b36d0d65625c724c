/* Stand-in for the dylan uiparts library's DragListView: a plain ListView. */
package com.dylan.uiparts.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class DragListView extends ListView {

	public DragListView(Context context) {
		super(context);
	}

	public DragListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
