/*
 * init builds the image carousel as a list header, then either fetches the top modules from the
 * server or goes straight to showCatalog. The fetch path also ends in showCatalog. showCatalog
 * builds the module menu only at that point, because initSliding reads MConfig.CatalogList as it
 * stands. It then resolves the catalog id and title from the extras and hands the list to
 * GeneralNewsHome. openDetailActivity reads the mCatalogId that showCatalog stored.
 */
package com.ixnevex.cloud.webtv;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zaltaro.advancedimageview.AdvancedImageCarousel;
import com.dylan.common.utils.ScaleConversion;
import com.dylan.uiparts.listview.DragListView;
import com.googlecode.androidannotations.annotations.AfterViews;
import com.googlecode.androidannotations.annotations.EActivity;
import com.googlecode.androidannotations.annotations.ViewById;
import com.ixnevex.cloud.webtv.api.HttpInvoke;
import com.ixnevex.cloud.webtv.api.News;
import com.ixnevex.cloud.webtv.ningxiang.R;
import com.ixnevex.cloud.webtv.obj.CatalogObj;
import com.ixnevex.cloud.webtv.obj.CatalogType;
import com.ixnevex.cloud.webtv.ui.GeneralNewsHome;
import com.ixnevex.cloud.webtv.utils.MConfig;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The launcher and the catalog home: loads the top modules into MConfig.CatalogList when it is
 * empty, then lists the articles of the catalog its extras name (module 0 without extras).
 */
@EActivity(R.layout.new_activity_home)
public class HomeActivity extends BaseActivity {

	@ViewById
	DragListView mListView;

	@ViewById
	RelativeLayout mLoadingIconLayout;

	@ViewById
	GridView myGridView;

	/**
	 * Built in init rather than injected; the bottom view's icon and title are handed to
	 * GeneralNewsHome with the carousel.
	 */
	private AdvancedImageCarousel mImageCarousel;
	private ImageView mImageCarouselBottomViewIcon;
	private TextView mImageCarouselBottomViewTitle;
	/**
	 * Set by showCatalog; openDetailActivity passes it on to video articles as "caId".
	 */
	private String mCatalogId;

	@AfterViews
	void init() {
		myGridView.setVisibility(View.GONE);
		mImageCarousel = new AdvancedImageCarousel(this);
		mImageCarousel.setDefaultImage(R.drawable.default_thumbnail_banner);
		mImageCarousel.setLoadingImage(R.drawable.default_thumbnail_banner);
		mImageCarousel.setErrorImage(R.drawable.default_thumbnail_banner);
		// 1.78 width to height, close to 16:9.
		mImageCarousel.setAspectRatio(1.78f);
		mImageCarousel.setScaleType(ImageView.ScaleType.CENTER_CROP);
		mImageCarousel.setIntervalTime(3000);
		mImageCarousel.setDotViewMargin(0, 0, ScaleConversion.dip2px(this, 10), ScaleConversion.dip2px(this, 8));
		mImageCarousel.setVisibility(View.GONE);
		LinearLayout carouselLayout = new LinearLayout(this);
		carouselLayout.setGravity(Gravity.CENTER);
		carouselLayout.addView(mImageCarousel);
		// Wrapped in a LinearLayout as the list's first header row, so the banner scrolls with the
		// articles.
		mListView.addHeaderView(carouselLayout);
		RelativeLayout bottomView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.layout_carousel_bottomview, null);
		mImageCarouselBottomViewIcon = (ImageView) bottomView.findViewById(R.id.icon);
		mImageCarouselBottomViewTitle = (TextView) bottomView.findViewById(R.id.title);
		mImageCarousel.addBottomView(bottomView);

		// MConfig.CatalogList is static, so only the first home screen in the process fetches it;
		// later screens opened from the menu find it filled.
		if (MConfig.CatalogList.isEmpty()) {
			loadModules();
		} else {
			showCatalog();
		}
	}

	private void loadModules() {
		mLoadingIconLayout.setVisibility(View.VISIBLE);
		// Catalog "0" at level 0 returns the top-level modules.
		News.getCatalogList("0", 0, this, new HttpInvoke.OnJsonArrayResultListener() {

			@Override
			public void onOK(JSONArray result) {
				for (int i = 0; i < result.length(); i++) {
					JSONObject module = result.optJSONObject(i);
					CatalogObj catalog = new CatalogObj();
					catalog.name = module.optString("name");
					catalog.id = module.optString("id");
					// The list was empty when the fetch began, so index equals the position in
					// CatalogList; openModule sends it back as the "index" extra that showCatalog
					// looks up.
					catalog.index = i;
					// The server's type is read as an ordinal: type 2 gives
					// CatalogType.values()[2]. A type past the enum's size throws
					// ArrayIndexOutOfBoundsException on the main thread.
					catalog.type = CatalogType.values()[module.optInt("type")];
					MConfig.CatalogList.add(catalog);
				}
				showCatalog();
			}

			@Override
			public void onNG(String reason) {
				// On failure no menu is built and the title stays unset.
				mLoadingIconLayout.setVisibility(View.GONE);
				Toast.makeText(HomeActivity.this, reason, Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onCancel() {
				mLoadingIconLayout.setVisibility(View.GONE);
			}
		});
	}

	/**
	 * "state" with "message" (a catalog's JSON) shows that catalog. Otherwise "index" (an int, or a
	 * String with the sub-catalog "state1" and its "title") picks the module.
	 */
	private void showCatalog() {
		mLoadingIconLayout.setVisibility(View.GONE);
		// Must follow the module load, since the menu lists CatalogList as it is now.
		initSliding(false);
		Intent intent = getIntent();
		String title;
		if (intent.hasExtra("state")) {
			JSONObject catalog;
			try {
				// Missing or bad JSON gives an empty object, so the id and title become "".
				catalog = new JSONObject(intent.getStringExtra("message"));
			} catch (Exception e) {
				catalog = new JSONObject();
			}
			mCatalogId = catalog.optString("id");
			title = catalog.optString("name");
		} else {
			Bundle extras = intent.getExtras();
			Object index = extras == null ? null : extras.get("index");
			// openModule puts an Integer, other callers may put a String; toString then parseInt
			// reads both (Integer 3 → "3" → 3). A non-numeric String throws NumberFormatException,
			// and an index past the list's size throws IndexOutOfBoundsException.
			CatalogObj module = MConfig.CatalogList.get(index == null ? 0 : Integer.parseInt(index.toString()));
			setModuleMenuSelectedItem(module.index);
			// "state1" and "title" override the module's own id and name; either may come alone.
			mCatalogId = intent.hasExtra("state1") ? intent.getStringExtra("state1") : module.id;
			title = intent.hasExtra("title") ? intent.getStringExtra("title") : module.name;
		}
		setTitle(title);
		// GeneralNewsHome does not read the 2 or the null adapter. The carousel views come from
		// init, which has always run first.
		new GeneralNewsHome().init(2, this, mCatalogId, mListView, null, mImageCarousel,
				mImageCarouselBottomViewIcon, mImageCarouselBottomViewTitle);
	}

	/** Called by the list on an article tap: 2 is a photo article, 5 a video article, the rest general. */
	public void openDetailActivity(int contentType, String information) {
		Intent intent;
		switch (contentType) {
		case 2:
			intent = new Intent(this, PhotoNewsDetailActivity.class);
			break;
		case 5:
			// Only video articles get the catalog id; VideoNewsDetailActivity copies it to
			// "catalog_id".
			intent = new Intent(this, VideoNewsDetailActivity_.class);
			intent.putExtra("caId", mCatalogId);
			break;
		default:
			intent = new Intent(this, GeneralNewsDetailActivity_.class);
			break;
		}
		// Every detail screen parses this as the article's JSON.
		intent.putExtra("information", information);
		startActivity(intent);
	}

	@Override
	protected void onDestroy() {
		// The carousel is stopped and emptied before the activity is torn down.
		mImageCarousel.setIntervalTime(0);
		mImageCarousel.removeAllCarouselView();
		super.onDestroy();
	}
}
