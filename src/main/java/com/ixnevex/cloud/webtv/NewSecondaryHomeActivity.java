/*
 * Shows one top-level catalog as a grid of its child catalogs above a news list whose header is an
 * image carousel. init picks the catalog from MConfig.CatalogList by the index extra, builds the
 * carousel header and the grid click routing, then loadCatalogCache fills mCatalogs from JsonCache
 * or, on a miss, from an asynchronous News.getCatalogList request in loadCatalog. Both paths use
 * the first child's id and appstyle to start initContent, trim leading entries and then attach
 * MyGridAdapter. initContent hands the list view and carousel to a general, video or photo home
 * helper and fetches vote data into mVoteInformation, which openDetailActivity forwards to detail
 * screens. mCatalogs is shared by the adapter and the click listener, so grid positions index the
 * trimmed list.
 */
package com.ixnevex.cloud.webtv;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zaltaro.advancedimageview.AdvancedImageCarousel;
import com.baidu.mobstat.StatService;
import com.dylan.common.animation.AnimationController;
import com.dylan.common.utils.ScaleConversion;
import com.dylan.uiparts.listview.DragListView;
import com.googlecode.androidannotations.annotations.AfterViews;
import com.googlecode.androidannotations.annotations.EActivity;
import com.googlecode.androidannotations.annotations.ViewById;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.ixnevex.cloud.webtv.api.HttpInvoke;
import com.ixnevex.cloud.webtv.api.News;
import com.ixnevex.cloud.webtv.ningxiang.R;
import com.ixnevex.cloud.webtv.obj.CatalogObj;
import com.ixnevex.cloud.webtv.obj.JsonCacheObj;
import com.ixnevex.cloud.webtv.ui.GeneralNewsHome;
import com.ixnevex.cloud.webtv.ui.PhotoNewsHome;
import com.ixnevex.cloud.webtv.ui.VideoNewsHome;
import com.ixnevex.cloud.webtv.utils.JsonCache;
import com.ixnevex.cloud.webtv.utils.MConfig;
import com.ixnevex.cloud.webtv.utils.Utility;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@EActivity(R.layout.new_activity_home)
public class NewSecondaryHomeActivity extends BaseActivity {

	@ViewById
	DragListView mListView;

	@ViewById
	RelativeLayout mLoadingIconLayout;

	@ViewById
	GridView myGridView;

	/**
	 * Screen width in pixels, which MyGridAdapter recomputes for each row to size the icons.
	 */
	private int width;
	private BaseAdapter mAdapter;
	/**
	 * Child catalog objects in server order, trimmed after the news content starts; the grid shows
	 * this list and the click listener indexes it.
	 */
	private ArrayList<JSONObject> mCatalogs = new ArrayList<JSONObject>();
	/**
	 * Id of the catalog whose news is shown; it is also sent as caId to the video detail screen
	 * and used for the vote request.
	 */
	private String mCatalogId = null;
	private CatalogObj mCatalogObj;
	private LayoutInflater inflater;
	/**
	 * When non-empty, the first child, already used for the news list, is dropped from the grid.
	 */
	private String fromTwo;
	private String sanji;
	private LinearLayout mImageCarouselLayout = null;
	private AdvancedImageCarousel mImageCarousel = null;
	private RelativeLayout mImageCarouselBottomView = null;
	private ImageView mImageCarouselBottomViewIcon = null;
	private TextView mImageCarouselBottomViewTitle = null;
	private String chaxun;
	private RelativeLayout mTitleBarLayout;

	@AfterViews
	public void init() {
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		width = dm.widthPixels;
		// sanji and chaxun choose the grid click route, and a non-empty sanji takes precedence
		// over chaxun.
		sanji = getIntent().getStringExtra("sanji");
		chaxun = getIntent().getStringExtra("chaxun");

		try {
			// The index extra defaults to 0, so a missing extra opens the first catalog. finish()
			// only schedules the close and init keeps running, so the try block below also absorbs
			// a missing mCatalogObj.
			mCatalogObj = MConfig.CatalogList.get(getIntent().getIntExtra("index", 0));
			fromTwo = getIntent().getStringExtra("fromTwo");
		} catch (Exception e) {
			if (e != null)
				Log.i("dzy", e.toString());
			finish();
		}

		initSliding(false);
		// If the catalog lookup above failed, mCatalogObj is null and the NullPointerException
		// from setTitle is swallowed here.
		try {
			setTitle(mCatalogObj.name);
			setModuleMenuSelectedItem(mCatalogObj.index);
		} catch (Exception e) {
		}
		inflater = LayoutInflater.from(this);
		if (mImageCarousel == null) {
			mImageCarousel = new AdvancedImageCarousel(this);
			mImageCarousel.setDefaultImage(R.drawable.default_thumbnail_banner);
			mImageCarousel.setLoadingImage(R.drawable.default_thumbnail_banner);
			mImageCarousel.setErrorImage(R.drawable.default_thumbnail_banner);
			mImageCarousel.setAspectRatio(1.78f);
			mImageCarousel.setScaleType(ImageView.ScaleType.CENTER_CROP);
			mImageCarousel.setIntervalTime(3000);
			mImageCarousel.setDotViewMargin(0, 0, ScaleConversion.dip2px(this, 10), ScaleConversion.dip2px(this, 8));
		}
		// The carousel starts empty and hidden, and it is passed to the chosen home helper in
		// initContent.
		mImageCarousel.removeAllCarouselView();
		mImageCarousel.setVisibility(View.GONE);
		mImageCarouselLayout = new LinearLayout(this);
		mImageCarouselLayout.setGravity(Gravity.CENTER);
		mImageCarouselLayout.addView(mImageCarousel);
		mListView.addHeaderView(mImageCarouselLayout);
		mImageCarouselBottomView = (RelativeLayout) inflater.inflate(R.layout.layout_carousel_bottomview, null);
		mImageCarouselBottomViewIcon = (ImageView) mImageCarouselBottomView.findViewById(R.id.icon);
		mImageCarouselBottomViewTitle = (TextView) mImageCarouselBottomView.findViewById(R.id.title);
		// The bottom view's icon and title are handed only to GeneralNewsHome.
		mImageCarousel.addBottomView(mImageCarouselBottomView);

		myGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(NewSecondaryHomeActivity.this,HomeActivity_.class);
				//再跳一层HomeActivity
				if(!TextUtils.isEmpty(sanji)){
					
					intent.putExtra("state", "state");
					// The whole child JSON goes to the next screen as a string for it to parse.
					intent.putExtra("message", mCatalogs.get(position).toString());
					Log.v("---------", mCatalogs.get(position).toString());
					startActivity(intent);
				}else if(!TextUtils.isEmpty(chaxun)){
					Intent intent2 = new Intent(NewSecondaryHomeActivity.this,QueryActivity.class);
					intent2.putExtra("name", mCatalogs.get(position).optString("name"));
					int id1 = mCatalogs.get(position).optInt("id");
					// Ids without a case fall to default and do nothing; two ids show an
					// in-development toast, and the others open QueryActivity with a fixed url.
					switch (id1) {
					case 4189:
						Toast.makeText(NewSecondaryHomeActivity.this, "开发中……", Toast.LENGTH_SHORT).show();
						break;
					case 4188:
						
						Toast.makeText(NewSecondaryHomeActivity.this, "开发中……", Toast.LENGTH_SHORT).show();
						
						break;
					case 4187:
						
						intent2.putExtra("url", "http://m.tieyou.com/zhuanti_qunaer");
						startActivity(intent2);
						
						break;
					case 4186:
						
						intent2.putExtra("url", "http://www.nx12333.gov.cn/");
						startActivity(intent2);
						
						break;
					case 4185:
						
						intent2.putExtra("url", "http://www.csgjj.com.cn/index.html");
						startActivity(intent2);
						
						break;
					case 4184:
						
						intent2.putExtra("url", "http://m.ctrip.com/webapp/flight/");
						startActivity(intent2);
						
						break;
					case 4183:
						
						intent2.putExtra("url", "http://m.kuaidi100.com/");
						startActivity(intent2);
						
						break;
					case 4182:
						
						intent2.putExtra("url", "http://tianqi.2345.com/ningxiang/70343.htm");
						startActivity(intent2);
						
						break;
					case 4181:
						
						intent2.putExtra("url", "http://www.violation-query.example/police/weizhangchaxun.html");
						startActivity(intent2);
						
						break;
					default:
						break;
					}
					
				}else{
					intent.putExtra("index", getIntent().getIntExtra("index", 0)+"");
					// Looks the catalog up again from the extra instead of reading mCatalogObj;
					// both resolve to the same entry while MConfig.CatalogList is unchanged.
					intent.putExtra("ids", MConfig.CatalogList.get(getIntent().getIntExtra("index", 0)).id);
					intent.putExtra("state1",mCatalogs.get(position).optString("id"));
					intent.putExtra("title", mCatalogs.get(position).optString("name"));
					startActivity(intent);
				}
			}
		});
		
		// On a cache hit, loadCatalogCache has already called initContent synchronously, so when
		// chaxun is set the fixed catalog 2905 with style 1 (general) replaces that content. On a
		// miss, the request's onOK skips initContent when chaxun is set.
		try {
			loadCatalogCache();
			if(!TextUtils.isEmpty(chaxun)){
				mCatalogId= "2905";
				initContent("1");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * On a hit it parses the cached array synchronously and returns; on a miss it defers to
	 * loadCatalog. A JSONException in the hit path is swallowed, and the grid then gets no
	 * adapter.
	 */
	private void loadCatalogCache() throws Exception {
		JsonCacheObj jsonCacheObj = JsonCache.getInstance().get(mCatalogObj.id);
		if (jsonCacheObj != null) {
			try {
				JSONArray jsonArray = (JSONArray) jsonCacheObj.getContent();
				for (int i = 0; i < jsonArray.length(); i++) {
					mCatalogs.add(jsonArray.getJSONObject(i));
					LayoutInflater inflater = LayoutInflater
							.from(NewSecondaryHomeActivity.this);
					inflater.inflate(R.layout.layout_tabitem_text,null);
				}
				// Counted before any trimming, so a single child hides the title bar even if
				// trimming later empties the grid.
				if (jsonArray.length() == 1) {
					mTitleBarLayout = (RelativeLayout) findViewById(R.id.titlebar);
					mTitleBarLayout.setVisibility(View.GONE);
				}
				JsonCache.getInstance().set(mCatalogObj.id, "catalog", jsonArray);
				try {
					if (mCatalogs != null && mCatalogs.size() > 0) {
						mCatalogId = mCatalogs.get(0).getString("id");
						initContent(mCatalogs.get(0).optString("appstyle"));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// Example: with children A, B (id 4640) and C and fromTwo set, A feeds the news
				// list and is removed, B is then first and is removed by the id check, so the grid
				// shows only C. The steps remove at most two entries.
				if (!TextUtils.isEmpty(fromTwo) && mCatalogs.size() > 0) {
					mCatalogs.remove(0);
				}
				// getString throws JSONException when the new first entry has no id, which lands
				// in the swallowing catch below.
				if(mCatalogs.size() > 0 && (mCatalogs.get(0).getString("id").equals("4817")||mCatalogs.get(0).getString("id").equals("4640")||mCatalogs.get(0).getString("id").equals("4818"))){
					mCatalogs.remove(0);
				}
				
				MyGridAdapter adapter = new MyGridAdapter();
				myGridView.setAdapter(adapter);
				
				return;
			} catch (JSONException e1) {
			}
		} else {
			loadCatalog();
		}
	}

	/**
	 * Runs on a cache miss; onOK repeats the parse, title-bar and trimming steps of the cache path
	 * and stores the array, so the next visit takes the hit path.
	 */
	private void loadCatalog() throws Exception {
		// Only onNG, onCancel, an empty list and a JSONException in onOK close the loading icon here.
		mOpenLoadingIcon();
		News.getCatalogList(mCatalogObj.id, 0, this,
				new HttpInvoke.OnJsonArrayResultListener() {
			@Override
			public void onOK(JSONArray jsonArray) {
				try {
					for (int i = 0; i < jsonArray.length(); i++) {
						mCatalogs.add(jsonArray.getJSONObject(i));
						LayoutInflater inflater = LayoutInflater
								.from(NewSecondaryHomeActivity.this);
						View view = inflater
								.inflate(R.layout.layout_tabitem_text,
										null);
						TextView textView = (TextView) view
								.findViewById(R.id.text);
						textView.setText(mCatalogs.get(i).optString("name"));
					}
					if (jsonArray.length() == 1) {
						mTitleBarLayout = (RelativeLayout) findViewById(R.id.titlebar);
						mTitleBarLayout.setVisibility(View.GONE);
					}
					JsonCache.getInstance().set(mCatalogObj.id, "catalog",
							jsonArray);
					try {
						// With chaxun set, init has already shown the fixed query catalog, which
						// stays. An empty list loads no content, so the icon is closed here.
						if (mCatalogs != null && mCatalogs.size() > 0 && TextUtils.isEmpty(chaxun)) {
							mCatalogId = mCatalogs.get(0).getString("id");
							initContent(mCatalogs.get(0).optString(
									"appstyle"));
						} else if (mCatalogs.isEmpty()) {
							mCloseLoadingIcon();
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}


					if (!TextUtils.isEmpty(fromTwo) && mCatalogs.size() > 0) {
						mCatalogs.remove(0);
					}
					// A missing id on the new first entry throws here, and the catch closes the
					// loading icon.
					if(mCatalogs.size() > 0 && (mCatalogs.get(0).getString("id").equals("4817")||mCatalogs.get(0).getString("id").equals("4640")||mCatalogs.get(0).getString("id").equals("4818"))){
						mCatalogs.remove(0);
					}
					MyGridAdapter adapter = new MyGridAdapter();
					myGridView.setAdapter(adapter);
					
				} catch (JSONException e) {
					mCloseLoadingIcon();
				}
			}

			@Override
			public void onNG(String reason) {
				mCloseLoadingIcon();
			}

			@Override
			public void onCancel() {
				mCloseLoadingIcon();
			}
		});
	}

	private String mVoteInformation;

	/**
	 * A non-numeric or null appStyle leaves type at 0, which selects GeneralNewsHome; 2 selects
	 * video and 3 selects photo.
	 */
	private void initContent(String appStyle) {
		int type = 0;
		try {
			type = Integer.valueOf(appStyle);
		} catch (Exception e) {

		}
		Log.v("newSecond", mCatalogId);
		switch (type) {
		case 2:
			VideoNewsHome videoNewsHome = new VideoNewsHome();
			videoNewsHome.init(2, this, mCatalogId, mListView,
					mAdapter, mImageCarousel);
			break;
		case 3:
			PhotoNewsHome photoNewsHome = new PhotoNewsHome();
			photoNewsHome.init(2, this, mCatalogId, mListView,
					mAdapter, mImageCarousel);
			break;
		default:
			GeneralNewsHome generalNewsHome = new GeneralNewsHome();
			generalNewsHome.init(2, this, mCatalogId, mListView,
					mAdapter, mImageCarousel, mImageCarouselBottomViewIcon,
					mImageCarouselBottomViewTitle);
			break;
		}
		// Vote data for the catalog arrives asynchronously; until it does, mVoteInformation keeps
		// its previous value.
		getVote(mCatalogId);
	}

	/**
	 * content_type 2 opens the photo detail, 5 opens the video detail with the current catalog id,
	 * and any other value opens the general detail; vote data is attached only when it is
	 * non-empty at call time.
	 */
	public void openDetailActivity(int content_type, String information) {
		Intent intent;
		switch (content_type) {
		case 2:
			intent = new Intent(this, PhotoNewsDetailActivity.class);
			intent.putExtra("information", information);
			if (!TextUtils.isEmpty(mVoteInformation)) {
				intent.putExtra("vote", mVoteInformation);
			}
			startActivity(intent);
			break;
		case 5:
			intent = new Intent(this, VideoNewsDetailActivity_.class);
			intent.putExtra("information", information);
			intent.putExtra("caId", mCatalogId);
			if (!TextUtils.isEmpty(mVoteInformation)) {
				intent.putExtra("vote", mVoteInformation);
			}
			startActivity(intent);
			break;
		default:
			intent = new Intent(this, GeneralNewsDetailActivity_.class);
			intent.putExtra("information", information);
			if (!TextUtils.isEmpty(mVoteInformation)) {
				intent.putExtra("vote", mVoteInformation);
			}
			startActivity(intent);
			break;
		}

	}

	/**
	 * An empty or null id sends no request and leaves mVoteInformation as it was; a failed or
	 * cancelled request clears it.
	 */
	private void getVote(String cataId) {
		if (!TextUtils.isEmpty(cataId)) {
			News.getCatalogRelaVote(cataId, this,
					new HttpInvoke.OnJsonObjectResultListener() {

				@Override
				public void onOK(JSONObject jsonObject) {
					mVoteInformation = jsonObject.toString();
				}

				@Override
				public void onNG(String reason) {
					mVoteInformation = null;
				}

				@Override
				public void onCancel() {
					mVoteInformation = null;
				}
			});
		}
	}

	@Override
	protected void onDestroy() {
		Log.v("newsecondar", "onDestroy");
		// mImageCarousel is created in init, so this teardown relies on init having run.
		mImageCarousel.setIntervalTime(0);
		mImageCarousel.removeAllCarouselView();
		super.onDestroy();
	};

	public void mOpenLoadingIcon() {
		// Acts only while the icon is hidden, so a repeated open while loading does not restart
		// the animation; the list is hidden while the icon shows.
		if (mLoadingIconLayout.getVisibility() == View.GONE) {
			AnimationController animationController = new AnimationController();
			animationController.hide(mListView);
			animationController.show(mLoadingIconLayout);
		}
	}

	public void mCloseLoadingIcon() {
		// Acts only while the icon is visible, so a second close from another path in loadCatalog
		// does nothing.
		if (mLoadingIconLayout.getVisibility() == View.VISIBLE) {
			AnimationController animationController = new AnimationController();
			animationController.show(mListView);
			animationController.fadeOut(mLoadingIconLayout, 1000,
					0);
		}
	}
	
	@Override
	protected void onResume() {
		// StatService.onResume and onPause are called as a pair around each visible period.
		StatService.onResume(this);
		super.onResume();
	}
	
	@Override
	protected void onPause() {
		StatService.onPause(this);
		super.onPause();
	}
	
	@SuppressLint("NewApi") 
	class MyGridAdapter extends BaseAdapter {

		
		@Override
		public int getCount() {
			return mCatalogs.size();
		}

		@Override
		public Object getItem(int position) {
			return mCatalogs.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Rows are recycled, and only a null convertView inflates new_home_item.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.new_home_item, null);
			}

			TextView name = (TextView) convertView.findViewById(R.id.name);
			name.setText(mCatalogs.get(position).optString("name"));
			
			ImageView imageView = (ImageView) convertView.findViewById(R.id.imageView1);
			imageView.setVisibility(View.VISIBLE);
			DisplayMetrics dm = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(dm);
			width = dm.widthPixels;
			// Edits the image's existing params in place, so the icon's parent in new_home_item
			// must be a LinearLayout or the cast fails. Example: width 1080 gives 1080*3/13 = 249
			// px square icons after integer division.
			LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams)imageView.getLayoutParams();
			linearParams.width=width*3/13;
			linearParams.height=width*3/13;
			// Loads the logo asynchronously into the possibly recycled view with
			// default_thumbnail_jiazai as placeholder; all four listener callbacks are empty.
			ImageLoader.getInstance().displayImage(mCatalogs.get(position).optString("logo"),
	                imageView,
	                Utility.getDisplayImageOptions(R.drawable.default_thumbnail_jiazai), new ImageLoadingListener() {
	                    @Override
	                    public void onLoadingStarted(String imageUri, View view) {

	                    }

	                    @Override
	                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

	                    }

	                    @Override
	                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

	                    }

	                    @Override
	                    public void onLoadingCancelled(String imageUri, View view) {

	                    }
	    });

			

			return convertView;
		}

	}

}
