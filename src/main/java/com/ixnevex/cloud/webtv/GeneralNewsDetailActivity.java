package com.ixnevex.cloud.webtv;

import com.googlecode.androidannotations.annotations.AfterViews;
import com.googlecode.androidannotations.annotations.EActivity;
import com.ixnevex.cloud.webtv.ningxiang.R;

/** A text article: title, date and text, and the catalog's vote when one is given. */
@EActivity(R.layout.activity_news_detail)
public class GeneralNewsDetailActivity extends NewsDetailActivity {

	@AfterViews
	void init() {
		showArticle();
	}
}
