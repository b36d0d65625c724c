package com.ixnevex.cloud.webtv.ui;

import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dylan.uiparts.listview.DragListView;
import com.zaltaro.advancedimageview.AdvancedImageCarousel;

import org.json.JSONObject;

/** A catalog of text articles; the carousel's bottom view names the article on show. */
public class GeneralNewsHome extends NewsHome {

	private TextView mBottomTitle;

	/** mode is not read; adapter is the caller's unset field, the list makes its own. */
	public void init(int mode, Context context, String catalogId, DragListView listView, BaseAdapter adapter,
			AdvancedImageCarousel imageCarousel, ImageView bottomIcon, TextView bottomTitle) {
		mBottomTitle = bottomTitle;
		load(context, catalogId, listView, imageCarousel);
	}

	@Override
	protected void showCarouselArticle(JSONObject article) {
		mBottomTitle.setText(article.optString("title"));
	}
}
