package com.ixnevex.cloud.webtv;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.googlecode.androidannotations.annotations.EActivity;
import com.ixnevex.cloud.webtv.ningxiang.R;

import org.json.JSONObject;

/**
 * A video article: VideoDetailActivity plays the article of "information" (its id) in the catalog
 * "caId", and the catalog's vote, when given, is added below the details.
 */
@EActivity
public class VideoNewsDetailActivity extends VideoDetailActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Intent intent = getIntent();
		try {
			intent.putExtra("artical_id", new JSONObject(intent.getStringExtra("information")).optString("id"));
		} catch (Exception e) {
		}
		intent.putExtra("catalog_id", intent.getStringExtra("caId"));
		super.onCreate(savedInstanceState);

		if (intent.hasExtra("vote")) {
			LinearLayout details = (LinearLayout) findViewById(R.id.details_layout);
			View vote = LayoutInflater.from(this).inflate(R.layout.layout_news_vote, details, false);
			details.addView(vote);
			NewsDetailActivity.showVote(vote, intent.getStringExtra("vote"));
		}
	}
}
