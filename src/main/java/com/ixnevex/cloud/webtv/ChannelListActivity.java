/*
 * Shows the catalogs under one entry of MConfig.CatalogList as a two-column list that can be
 * refreshed by pulling down. onCreate picks the entry from the "index" extra, builds the header
 * and footer, and posts InitActivity and then LoadContent to the handler. load fetches the list
 * through News.getCatalogList and replaces mCatalogs. Each adapter row shows two consecutive
 * catalogs, and tapping one opens VideoDetailActivity with that catalog's id. mIsLoading keeps
 * requests from overlapping and is cleared on every outcome of the request.
 */
package com.ixnevex.cloud.webtv;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaltaro.advancedimageview.AdvancedImageView;
import com.zaltaro.androidadvancedui.AdvancedListView;
import com.zaltaro.androidadvancedui.listener.AdvancedListViewListener;
import com.baidu.mobstat.StatService;
import com.dylan.common.animation.AnimationController;
import com.ixnevex.cloud.webtv.api.HttpInvoke;
import com.ixnevex.cloud.webtv.api.News;
import com.ixnevex.cloud.webtv.ningxiang.R;
import com.ixnevex.cloud.webtv.obj.CatalogObj;
import com.ixnevex.cloud.webtv.ui.ListViewFooter;
import com.ixnevex.cloud.webtv.ui.ListViewHeader;
import com.ixnevex.cloud.webtv.utils.MConfig;
import com.ixnevex.cloud.webtv.utils.WeakHandler;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ChannelListActivity extends BaseActivity {

	private LayoutInflater mInflater;
	/**
	 * Flat list of the fetched catalog objects, replaced in full by each successful load; adapter
	 * row n shows entries 2n and 2n+1.
	 */
	private ArrayList<JSONObject> mCatalogs = new ArrayList<JSONObject>();
	private BaseAdapter mAdapter;
	private AdvancedListView mAdvancedListView;
	private ListViewHeader mHeader;
	private ListViewFooter mFooter;
	private AdvancedListViewListener mListener;
	private ActivityHandler mHandler;
	private RelativeLayout mLoadingLayout;
	
	private final static int InitActivity = 1;
	private final static int LoadContent = 2;

	/**
	 * Set when a request starts and cleared in onOK, onNG and onCancel, so a pull-down during a
	 * fetch is ignored.
	 */
	private boolean mIsLoading = false;
	/**
	 * Catalog id sent with each request; it stays empty if the selected entry could not be read.
	 */
	private String mCatalogId = "";
	private CatalogObj mCatalogObj;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_channel_list);

		try {
			// The "index" extra chooses the entry in MConfig.CatalogList and defaults to 0; an
			// index out of range throws, and the activity finishes.
			mCatalogObj = MConfig.CatalogList.get(getIntent().getIntExtra("index",0));
		} catch (Exception e) {
			if(e != null) {
				Log.i("dzy",e.toString());
			}
			this.finish();
		}
		initSliding(false);
		
		try {
			// When "first_open" is set, the sliding menu opens as soon as the screen is created.
			if (getIntent().getBooleanExtra("first_open", false)) {
				showMenu();
			}
		} catch (Exception e) {
		}
		
		try {
			setTitle(mCatalogObj.name);
			setModuleMenuSelectedItem(mCatalogObj.index);
			mCatalogId = mCatalogObj.id;
		} catch (Exception e) {
			e.printStackTrace();
		}

		mInflater = LayoutInflater.from(this);
		mLoadingLayout = (RelativeLayout)findViewById(R.id.loading_layout);
		mAdvancedListView = (AdvancedListView) this.findViewById(R.id.advancedlistview);
		mHeader = new ListViewHeader(this);
		mFooter = new ListViewFooter(this);
		mHandler = new ActivityHandler(this);

		// Both messages go onto the same queue in this order, so the adapter and listener exist
		// before load runs and calls mAdapter.
		mHandler.sendEmptyMessage(InitActivity);
		mHandler.sendEmptyMessage(LoadContent);
	}

	private void initActivity() {
		showLoading();
		mAdapter = new BaseAdapter() {

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				if (convertView == null) {
					convertView = mInflater.inflate(R.layout.blockitem_channel_list, null);
					ViewHolder viewHolder = new ViewHolder();
					viewHolder.leftLayout = (LinearLayout) convertView.findViewById(R.id.left_layout);
					viewHolder.leftLogo = (AdvancedImageView) convertView.findViewById(R.id.left_logo);
					viewHolder.leftTitle = (TextView) convertView.findViewById(R.id.left_title);
					viewHolder.leftSummary = (TextView) convertView.findViewById(R.id.left_summary);
					viewHolder.rightLayout = (LinearLayout) convertView.findViewById(R.id.right_layout);
					viewHolder.rightLogo = (AdvancedImageView) convertView.findViewById(R.id.right_logo);
					viewHolder.rightTitle = (TextView) convertView.findViewById(R.id.right_title);
					viewHolder.rightSummary = (TextView) convertView.findViewById(R.id.right_summary);
					convertView.setTag(viewHolder);
					// Both branches bind the row; the new-view branch first attaches the holder
					// that loadViewHolder reads back through getTag.
					loadViewHolder(position, convertView);
				} else {
					loadViewHolder(position, convertView);
				}
				return convertView;
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			@Override
			public Object getItem(int position) {
				return mCatalogs.get(position);
			}

			// Each row shows two catalogs side by side
			@Override
			public int getCount() {
				// Rounds up so that an odd count still gets its last row: 5 catalogs give
				// ceil(2.5) = 3 rows, and the last row has only a left cell.
				return (int) Math.ceil(mCatalogs.size() / 2.0);
			}
		};

		mListener = new AdvancedListViewListener() {
			@Override
			public void onStopHeaderPullDown() {

			}

			@Override
			public void onStopFooterPullUp() {

			}

			@Override
			public void onStartHeaderPullDown() {
				// A pull-down refresh goes through the handler like the first load; load drops it
				// if a fetch is already running.
				mHandler.sendEmptyMessage(LoadContent);
			}

			@Override
			public void onStartFooterPullUp() {

			}
		};

		mAdvancedListView.initAdvancedListView(this, mHeader, mFooter);
		mAdvancedListView.setAdapter(mAdapter);
		mAdvancedListView.setListViewListener(mListener);
		// Only pull-down refresh is used; the footer pull is disabled and the footer is hidden.
		mAdvancedListView.setFooterPullDownEnable(false);
		mFooter.setVisibility(View.GONE);
	}

	private void load() {
		
		if (mIsLoading)
			return;

		mIsLoading = true;
	
		News.getCatalogList(mCatalogId, 0, this, new HttpInvoke.OnJsonArrayResultListener() {

			@Override
			public void onOK(JSONArray result) {
				
				try {
					
					// Clearing first makes a refresh replace the list rather than append to it.
					mCatalogs.clear();
					for (int i = 0; i < result.length(); i++) {
						mCatalogs.add(result.optJSONObject(i));
					}
					mAdapter.notifyDataSetChanged();
					
					mAdvancedListView.stopHeaderPullDown();
					mIsLoading = false;
					hideLoading();
				} 
				catch (Exception e) {
					
					// Even if filling the list throws, the refresh and loading state are still
					// ended, so the header and spinner are not left active.
					mAdvancedListView.stopHeaderPullDown();
					mIsLoading = false;
					hideLoading();
				}
			}

			@Override
			public void onNG(String reason) {
				mAdvancedListView.stopHeaderPullDown();
				mIsLoading = false;
				hideLoading();
			}

			@Override
			public void onCancel() {
				mAdvancedListView.stopHeaderPullDown();
				mIsLoading = false;
				hideLoading();
			}
		});
	}

	private void loadViewHolder(int position, View convertView) {
		try {
			ViewHolder viewHolder = (ViewHolder) convertView.getTag();
			// Row position maps to two indexes: row 2 shows catalog 4 on the left and catalog 5 on
			// the right.
			final JSONObject leftObj = mCatalogs.get(position * 2);
			viewHolder.leftLogo.setNetImage(leftObj.optString("logo"));
			viewHolder.leftTitle.setText(leftObj.optString("name"));
			viewHolder.leftSummary.setText(leftObj.optString("innercode"));

			// The listener is set again on every bind, so a recycled row opens the catalog it now
			// shows, not the one it showed before.
			viewHolder.leftLayout.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					openDetailActivity(leftObj);
				}
			});

			// With 5 catalogs, row 2 checks 5 < 5, which is false, so its right cell is hidden.
			if (position * 2 + 1 < mCatalogs.size()) {
				final JSONObject rightObj = mCatalogs.get(position * 2 + 1);
				viewHolder.rightLogo.setNetImage(rightObj.optString("logo"));
				viewHolder.rightTitle.setText(rightObj.optString("name"));
				viewHolder.rightSummary.setText(rightObj.optString("innercode"));
				// This must be set back to visible because a recycled row may have had its right
				// cell hidden on an earlier bind.
				viewHolder.rightLayout.setVisibility(View.VISIBLE);
				viewHolder.rightLayout.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						openDetailActivity(rightObj);
					}
				});
			} else {
				viewHolder.rightLayout.setVisibility(View.GONE);
			}
		} catch (Exception e) {
		}
	}

	private void openDetailActivity(JSONObject catalogObj) {
		Intent i = new Intent(ChannelListActivity.this, VideoDetailActivity.class);
		// Only the catalog id is passed on, and it is an empty string when the object has no "id".
		i.putExtra("catalog_id", catalogObj.optString("id", ""));
		startActivity(i);
	}
	
	private class ViewHolder {
		public LinearLayout leftLayout;
		public AdvancedImageView leftLogo;
		public TextView leftTitle;
		public TextView leftSummary;
		public LinearLayout rightLayout;
		public AdvancedImageView rightLogo;
		public TextView rightTitle;
		public TextView rightSummary;
	}

	private void showLoading() {
		// The show animation is skipped when the layout is already visible.
		if(mLoadingLayout != null && mLoadingLayout.getVisibility() != View.VISIBLE){
			AnimationController controller = new AnimationController();
			controller.show(mLoadingLayout);
		}
	}
	
	private void hideLoading() {
		// The fade is skipped when the layout is already gone, so the many callers of hideLoading
		// do not start it again.
		if(mLoadingLayout != null && mLoadingLayout.getVisibility() != View.GONE){
			AnimationController controller = new AnimationController();
			controller.fadeOut(mLoadingLayout,1000,0);	
		}
		
	}

	private static class ActivityHandler extends WeakHandler<ChannelListActivity> {

		public ActivityHandler(ChannelListActivity owner) {
			super(owner);
		}

		@Override
		public void handleMessage(Message msg) {
			// Sends each message code to the matching activity method, on the thread of the
			// handler's looper.
			ChannelListActivity activity = getOwner();

			switch (msg.what) {
			case InitActivity: {
				activity.initActivity();
				break;
			}

			case LoadContent: {
				activity.load();
				break;
			}
			default:
				break;
			}

			super.handleMessage(msg);
		}
	};
	
	@Override
	protected void onResume() {
		// Reports the page becoming visible to StatService; onPause below reports it leaving, and
		// the two calls are paired.
		StatService.onResume(this);
		super.onResume();
	}
	
	@Override
	protected void onPause() {
		StatService.onPause(this);
		super.onPause();
	}
}
