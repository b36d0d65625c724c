/*
 * Sets the shared article layout itself, without an annotation, and fills the text through
 * showArticle. It then appends one image and caption to mNewsdetailImageLayout per entry of the
 * article's "images".
 */
package com.ixnevex.cloud.webtv;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnevex.cloud.webtv.ningxiang.R;
import com.ixnevex.cloud.webtv.utils.Utility;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.json.JSONArray;
import org.json.JSONObject;

/** A photo article: its pictures ("images", each with a caption; the logo when there are none) above the text. */
public class PhotoNewsDetailActivity extends NewsDetailActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_news_detail);
		// Must come first: it sets mArticle, which the image code reads.
		showArticle();

		LinearLayout imageLayout = (LinearLayout) findViewById(R.id.mNewsdetailImageLayout);
		JSONArray images = mArticle.optJSONArray("images");
		// With no images the logo is shown once, with an empty caption.
		if (images == null || images.length() == 0) {
			addImage(imageLayout, mArticle.optString("logo"), "");
		}
		// The null check in the loop condition skips the loop when "images" is absent.
		for (int i = 0; images != null && i < images.length(); i++) {
			JSONObject image = images.optJSONObject(i);
			addImage(imageLayout, image.optString("url"), image.optString("summary"));
		}
		imageLayout.setVisibility(View.VISIBLE);
	}

	private void addImage(LinearLayout imageLayout, String url, String summary) {
		ImageView imageView = new ImageView(this);
		imageView.setAdjustViewBounds(true);
		imageView.setPadding(0, 16, 0, 0);
		imageLayout.addView(imageView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		// Needs the ImageLoader set up by WebTvApplication; the banner drawable is passed to
		// Utility.getDisplayImageOptions.
		ImageLoader.getInstance().displayImage(url, imageView, Utility.getDisplayImageOptions(R.drawable.default_thumbnail_banner));
		TextView caption = new TextView(this);
		caption.setText(summary);
		imageLayout.addView(caption);
	}
}
