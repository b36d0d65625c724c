package com.ixnevex.cloud.webtv.ui;

import android.content.Context;
import android.widget.BaseAdapter;

import com.dylan.uiparts.listview.DragListView;
import com.ixnevex.cloud.webtv.ningxiang.R;
import com.zaltaro.advancedimageview.AdvancedImageCarousel;

/** A catalog of photo articles: each row shows its picture at full width. */
public class PhotoNewsHome extends NewsHome {

	/** mode is not read; adapter is the caller's unset field, the list makes its own. */
	public void init(int mode, Context context, String catalogId, DragListView listView, BaseAdapter adapter,
			AdvancedImageCarousel imageCarousel) {
		load(context, catalogId, listView, imageCarousel);
	}

	@Override
	protected int getRowLayout() {
		return R.layout.listitem_news_photo;
	}
}
