package com.ixnevex.cloud.webtv.ui;

import android.content.Context;
import android.widget.BaseAdapter;

import com.dylan.uiparts.listview.DragListView;
import com.zaltaro.advancedimageview.AdvancedImageCarousel;

import org.json.JSONObject;

/** A catalog of video articles: each row gives the publishing date under the title. */
public class VideoNewsHome extends NewsHome {

	/** mode is not read; adapter is the caller's unset field, the list makes its own. */
	public void init(int mode, Context context, String catalogId, DragListView listView, BaseAdapter adapter,
			AdvancedImageCarousel imageCarousel) {
		load(context, catalogId, listView, imageCarousel);
	}

	@Override
	protected String getRowSubtitle(JSONObject article) {
		return article.optString("publishdate");
	}
}
