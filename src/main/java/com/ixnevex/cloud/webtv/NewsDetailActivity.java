package com.ixnevex.cloud.webtv;

import android.app.Activity;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnevex.cloud.webtv.ningxiang.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The article screen of GeneralNewsDetailActivity and PhotoNewsDetailActivity: the layout
 * activity_news_detail filled from the "information" extra (an article's JSON) and, when given,
 * the "vote" extra (the catalog's vote: title and items).
 */
public abstract class NewsDetailActivity extends Activity {

	protected JSONObject mArticle;

	/** Call once activity_news_detail is the content view. */
	protected void showArticle() {
		try {
			mArticle = new JSONObject(getIntent().getStringExtra("information"));
		} catch (Exception e) {
			mArticle = new JSONObject();
		}
		findViewById(R.id.mNewsdetailBack).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		((TextView) findViewById(R.id.mNewsdetailContentTitle)).setText(mArticle.optString("title"));
		((TextView) findViewById(R.id.mNewsdetailContentDate)).setText(mArticle.optString("publishdate"));
		String content = mArticle.optString("content");
		((TextView) findViewById(R.id.mNewsdetailContent)).setText(content.length() > 0 ? Html.fromHtml(content) : mArticle.optString("summary"));
		showVote(findViewById(R.id.mNewsdetailVoteLayout), getIntent().getStringExtra("vote"));
	}

	/** Fills and shows a layout_news_vote view with the vote's title and one line per item; no or bad JSON leaves it hidden. */
	static void showVote(View voteLayout, String vote) {
		JSONObject obj;
		try {
			obj = new JSONObject(vote);
		} catch (Exception e) {
			return;
		}
		((TextView) voteLayout.findViewById(R.id.mNewsdetailVoteTitle)).setText(obj.optString("title"));
		LinearLayout voters = (LinearLayout) voteLayout.findViewById(R.id.mNewsdetailVoters);
		JSONArray items = obj.optJSONArray("items");
		for (int i = 0; items != null && i < items.length(); i++) {
			JSONObject item = items.optJSONObject(i);
			TextView option = new TextView(voteLayout.getContext());
			option.setPadding(0, 8, 0, 8);
			option.setText(item.optString("name") + "（" + item.optInt("count") + "票）");
			voters.addView(option);
		}
		voteLayout.setVisibility(View.VISIBLE);
	}
}
