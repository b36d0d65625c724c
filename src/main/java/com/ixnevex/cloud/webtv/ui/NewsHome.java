package com.ixnevex.cloud.webtv.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dylan.uiparts.listview.DragListView;
import com.ixnevex.cloud.webtv.api.HttpInvoke;
import com.ixnevex.cloud.webtv.api.News;
import com.ixnevex.cloud.webtv.ningxiang.R;
import com.ixnevex.cloud.webtv.utils.Utility;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zaltaro.advancedimageview.AdvancedImageCarousel;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;

/**
 * A catalog's article list under a carousel of the articles that have a logo. A tap on a row or a
 * carousel page calls the screen's public openDetailActivity(int contentType, String article),
 * found by reflection so that any screen with that method (NewSecondaryHomeActivity, HomeActivity)
 * can host the list. Subclasses pick the row layout and what a row shows under the title.
 */
public class NewsHome implements AdapterView.OnItemClickListener, AdvancedImageCarousel.OnCarouselListener {

	private Context mContext;
	private AdvancedImageCarousel mImageCarousel;
	private ArrayList<JSONObject> mArticles = new ArrayList<JSONObject>();
	private ArrayList<JSONObject> mCarouselArticles = new ArrayList<JSONObject>();

	protected void load(Context context, String catalogId, final DragListView listView, AdvancedImageCarousel imageCarousel) {
		mContext = context;
		mImageCarousel = imageCarousel;
		News.getArticleList(0, catalogId, 0, 1, context, new HttpInvoke.OnJsonObjectResultListener() {
			@Override
			public void onOK(JSONObject result) {
				JSONArray articles = result.optJSONArray("articles");
				mImageCarousel.removeAllCarouselView();
				for (int i = 0; articles != null && i < articles.length(); i++) {
					JSONObject article = articles.optJSONObject(i);
					mArticles.add(article);
					if (article.optString("logo").length() > 0) {
						mCarouselArticles.add(article);
						mImageCarousel.addCarouselView(article.optString("logo"));
					}
				}
				// List and carousel take their rows and listeners together, so whichever list
				// answers last on a shared list and carousel owns both.
				listView.setAdapter(new ArticleAdapter());
				listView.setOnItemClickListener(NewsHome.this);
				mImageCarousel.setOnCarouselListener(NewsHome.this);
				mImageCarousel.setVisibility(mCarouselArticles.isEmpty() ? View.GONE : View.VISIBLE);
				if (!mCarouselArticles.isEmpty()) {
					showCarouselArticle(mCarouselArticles.get(mImageCarousel.getCurrentPosition()));
				}
				closeLoadingIcon();
			}

			@Override
			public void onNG(String reason) {
				closeLoadingIcon();
			}

			@Override
			public void onCancel() {
				closeLoadingIcon();
			}
		});
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Object article = parent.getItemAtPosition(position);
		if (article instanceof JSONObject) {
			openDetail((JSONObject) article);
		}
	}

	@Override
	public void onCarouselChange(int position) {
		showCarouselArticle(mCarouselArticles.get(position));
	}

	@Override
	public void onCarouselClick(int position) {
		openDetail(mCarouselArticles.get(position));
	}

	/** The carousel shows this article's page now. */
	protected void showCarouselArticle(JSONObject article) {
	}

	protected int getRowLayout() {
		return R.layout.listitem_news;
	}

	/** The line under the title of a row. */
	protected String getRowSubtitle(JSONObject article) {
		return article.optString("summary");
	}

	/** Content type 2 is a photo article, 5 a video article, anything else a general one. */
	private void openDetail(JSONObject article) {
		callScreen("openDetailActivity", new Class<?>[] { int.class, String.class }, article.optInt("type"), article.toString());
	}

	/** NewSecondaryHomeActivity shows its loading icon while the catalogs load and leaves closing it to the list. */
	private void closeLoadingIcon() {
		callScreen("mCloseLoadingIcon", new Class<?>[0]);
	}

	/** Calls a public method of the hosting screen; a screen without it is skipped. */
	private void callScreen(String name, Class<?>[] types, Object... args) {
		try {
			mContext.getClass().getMethod(name, types).invoke(mContext, args);
		} catch (NoSuchMethodException e) {
		} catch (InvocationTargetException e) {
			throw new RuntimeException(e.getCause());
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}

	private class ArticleAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return mArticles.size();
		}

		@Override
		public Object getItem(int position) {
			return mArticles.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = LayoutInflater.from(mContext).inflate(getRowLayout(), parent, false);
			}
			JSONObject article = mArticles.get(position);
			((TextView) convertView.findViewById(R.id.title)).setText(article.optString("title"));
			((TextView) convertView.findViewById(R.id.summary)).setText(getRowSubtitle(article));
			ImageView image = (ImageView) convertView.findViewById(R.id.image);
			String logo = article.optString("logo");
			image.setVisibility(logo.length() > 0 ? View.VISIBLE : View.GONE);
			ImageLoader.getInstance().displayImage(logo, image, Utility.getDisplayImageOptions(R.drawable.default_thumbnail_jiazai));
			return convertView;
		}
	}
}
