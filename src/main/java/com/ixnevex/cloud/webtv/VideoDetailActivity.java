/*
 * Shows one video article with a player on top, three tabs below (episode list, details, comments)
 * and a footer bar for up and down votes, collection and sharing. onCreate binds the views and
 * queues InitActivity on ActivityHandler, and onResume then queues either LoadCatalog or
 * LoadArtical, so the listeners and adapters exist before any load result arrives. loadArtical
 * fetches the article and then one player path for each of its static files, turning each into a
 * resolution list for the player. loadContent fills the episode list and, when no article is
 * selected, picks the first one and queues LoadArtical. The two loads share the mIsLoading flag,
 * so only one runs at a time and every callback path must clear it.
 */
package com.ixnevex.cloud.webtv;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zaltaro.advancedimageview.AdvancedImageView;
import com.zaltaro.androidadvancedui.AdvancedListView;
import com.zaltaro.video.AdvancedVideoView;
import com.zaltaro.video.listener.FullscreenListener;
import com.zaltaro.video.obj.MediaObj;
import com.zaltaro.video.obj.ResolutionList;
import com.zaltaro.video.obj.ResolutionObj;
import com.dylan.common.animation.AnimationController;
import com.dylan.common.utils.DateParse;
import com.ixnevex.cloud.webtv.api.HttpInvoke.OnJsonArrayResultListener;
import com.ixnevex.cloud.webtv.api.HttpInvoke.OnJsonObjectResultListener;
import com.ixnevex.cloud.webtv.api.News;
import com.ixnevex.cloud.webtv.ningxiang.R;
import com.ixnevex.cloud.webtv.utils.SharePopWindow;
import com.ixnevex.cloud.webtv.utils.SharePopWindow.SharePopWindowClickListener;
import com.ixnevex.cloud.webtv.utils.WeakHandler;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class VideoDetailActivity extends Activity {

	/**
	 * Message codes dispatched by ActivityHandler.handleMessage to initActivity, loadContent and
	 * loadArtical.
	 */
	private final static int InitActivity = 1;
	private final static int LoadCatalog = 2;
	private final static int LoadArtical = 3;

	// ----Loading
	private RelativeLayout mLoadingLayout;// 加载提示

	private ImageButton mBackImageButton;// 返回键
	// ----视频播放
	private AdvancedVideoView mVideoView;
	/**
	 * Media last built from a player path; set back to null whenever an article or video request
	 * fails.
	 */
	private MediaObj mediaObj;
	/**
	 * Shared by every video-path callback, which clears it before refilling, so it only holds the
	 * resolutions of the latest response.
	 */
	private ArrayList<ResolutionObj> resolutionObjs = new ArrayList<ResolutionObj>();

	private LinearLayout mFooterbarLayout;// 底部工具条
	private LinearLayout mFooterbarUpLayout;// 底部工具条-顶
	private TextView mFooterbarUpTextView;// 底部工具条-顶-文字
	private LinearLayout mFooterbarDownLayout;// 底部工具条-踩
	private TextView mFooterbarDownTextView;// 底部工具条-踩-文字
	private LinearLayout mFooterbarCollectionLayout;// 底部工具条-收藏
	private ImageView mFooterbarCollectionImageView;// 底部工具条-收藏-图片
	private LinearLayout mFooterbarShareLayout;// 底部工具条-分享

	private Button mTabEpisodeButton;// 选集按钮
	private Button mTabDetailsButton;// 简介按钮
	private Button mTabCommentButton;// 评论按钮

	private AdvancedListView mEpisodeListView;// 分集列表
	private BaseAdapter mEpisodeAdapter;// 分集Adapter

	private LinearLayout mDetailsLayout;// 视频简介
	private TextView mDetailsTitleTextView;// 视频简介-标题
	private TextView mDetailsPublishDateTextView;// 视频简介-发布时间
	private TextView mDetailsPlayTimesTextView;// 视频简介-播放次数
	private TextView mDetailsSummaryTextView;// 视频简介-描述

	private AdvancedListView mCommentListView;// 评论列表
	private BaseAdapter mCommentAdapter;// 评论Adapter
	private TextView mCommentHeaderText;// 评论HeaderView

	private RelativeLayout mCommentSendLayout;// 评论发送区域
	private EditText mCommentSendEditText;// 评论发送区域-输入框
	private Button mCommentSendBtn;// 评论发送区域-发送按钮

	/**
	 * Episodes of the catalog, appended by loadContent; while it is empty, the article callbacks
	 * queue LoadCatalog so the list gets filled.
	 */
	private ArrayList<JSONObject> mArticalObjs = new ArrayList<JSONObject>();// 文章列表
	private ArrayList<JSONObject> mCommentObjs = new ArrayList<JSONObject>();// 评论列表
	private LayoutInflater mInflater;
	/**
	 * Comes from the intent, or from the article's "catalogid" when the intent has none; comments,
	 * hit counts and the episode list all need it.
	 */
	private String mCatalogId;// 栏目ID
	/**
	 * Currently selected episode; when empty, the first row of the episode list counts as selected
	 * and loadContent fills it with that row's id.
	 */
	private String mArticalId;// 文章ID
	private String mArticalTitle;// 文章标题
	private ActivityHandler mHandler;
	/**
	 * Shared guard for loadContent and loadArtical: each returns at once while it is true, so a
	 * request made during a load is dropped, not queued.
	 */
	private boolean mIsLoading = false;// 是否正在加载
	/**
	 * Set while an add or delete collection request runs so repeated taps send only one request.
	 */
	private boolean mIsCollectionSetting = false;// 是否正在更改收藏状态
	/**
	 * Empty means nobody is logged in; comment sending and collection send the user to the login
	 * screen in that case.
	 */
	private String mUserName = "";// 当前用户

	// ----分享
	private RelativeLayout mActivityLayoutView;
	/**
	 * Share fields stay null until an article loads, so the share window can open with null values
	 * before then.
	 */
	private SharePopWindow mSharePopWindow;
	private String mShareImage = null;
	private String mShareUrl = null;
	private String mShareTitle = null;
	private String mShareContent = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_video_detail);

		mInflater = LayoutInflater.from(VideoDetailActivity.this);
		// Either extra may be missing; an article id alone loads the article first, and a catalog
		// id alone loads the list first.
		mArticalId = getIntent().getStringExtra("artical_id");
		mCatalogId = getIntent().getStringExtra("catalog_id");

		mLoadingLayout = (RelativeLayout) findViewById(R.id.loading_layout);
		mBackImageButton = (ImageButton) findViewById(R.id.back_imagebutton);
		mVideoView = (AdvancedVideoView) findViewById(R.id.video_detail_videoview);
		mFooterbarLayout = (LinearLayout) findViewById(R.id.footerbar_layout);
		mFooterbarUpLayout = (LinearLayout) findViewById(R.id.footerbar_up_layout);
		mFooterbarUpTextView = (TextView) findViewById(R.id.footerbar_up_textview);
		mFooterbarDownLayout = (LinearLayout) findViewById(R.id.footerbar_down_layout);
		mFooterbarDownTextView = (TextView) findViewById(R.id.footerbar_down_textview);
		mFooterbarCollectionLayout = (LinearLayout) findViewById(R.id.footerbar_collection_layout);
		mFooterbarCollectionImageView = (ImageView) findViewById(R.id.footerbar_collection_imageview);
		mFooterbarShareLayout = (LinearLayout) findViewById(R.id.footerbar_share_layout);
		mTabEpisodeButton = (Button) findViewById(R.id.tab_episode_button);
		mTabDetailsButton = (Button) findViewById(R.id.tab_details_button);
		mTabCommentButton = (Button) findViewById(R.id.tab_comment_button);
		mEpisodeListView = (AdvancedListView) findViewById(R.id.episode_advancedlistview);
		mDetailsLayout = (LinearLayout) findViewById(R.id.details_layout);
		mDetailsTitleTextView = (TextView) findViewById(R.id.details_title_textview);
		mDetailsPublishDateTextView = (TextView) findViewById(R.id.details_publishdate_textview);
		mDetailsPlayTimesTextView = (TextView) findViewById(R.id.details_playtimes_textview);
		mDetailsSummaryTextView = (TextView) findViewById(R.id.details_summary_textview);
		mCommentListView = (AdvancedListView) findViewById(R.id.comment_advancedlistview);
		mCommentSendLayout = (RelativeLayout) findViewById(R.id.comment_send_layout);
		mCommentSendEditText = (EditText) findViewById(R.id.comment_send_edittext);
		mCommentSendBtn = (Button) findViewById(R.id.comment_send_btn);

		mActivityLayoutView = (RelativeLayout) findViewById(R.id.video_layout);

		// Initialisation runs through the handler, not inline, so it is queued ahead of the load
		// message that onResume queues.
		mHandler = new ActivityHandler(VideoDetailActivity.this);
		mHandler.sendEmptyMessage(InitActivity);
	}

	@Override
	protected void onResume() {
		// Reads the stored user id on every resume so a login done in another screen takes effect
		// when the user returns here.
		try {
			SharedPreferences userinfos = getSharedPreferences("user_info", Context.MODE_PRIVATE);
			if (userinfos != null && !TextUtils.isEmpty(userinfos.getString("id", null))) {
				mUserName = userinfos.getString("id", "");
			} else {
				mUserName = "";
			}
		} catch (Exception ex) {
		}
		// Each resume starts a load; loadContent selects the first episode and queues LoadArtical
		// itself when no article id is set.
		if (TextUtils.isEmpty(mArticalId)) {
			mHandler.sendEmptyMessage(LoadCatalog);
		} else {
			mHandler.sendEmptyMessage(LoadArtical);
		}
		if (mVideoView != null) {
			mVideoView.onResume(true);
		}
		super.onResume();
	}

	/**
	 * 初始化Activity
	 */
	private void initActivity() {
		// The loading overlay stays until the first load callback calls hideLoading.
		showLoading();
		initVideo();

		mBackImageButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				VideoDetailActivity.this.finish();
			}
		});

		// Starts on the episode tab, which also hides the comment send bar and the keyboard.
		setTab(0);
		mTabEpisodeButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				setTab(0);
			}
		});
		mTabDetailsButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				setTab(1);
			}
		});
		mTabCommentButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				setTab(2);
				// Comments are fetched again on every tap of the tab, so they follow the currently
				// selected episode.
				loadArticalComment();
			}
		});

		// Episode rows bind from mArticalObjs through loadArticalViewHolder, which also marks the
		// row matching mArticalId.
		mEpisodeAdapter = new BaseAdapter() {

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				if (convertView == null) {
					convertView = mInflater.inflate(R.layout.listitem_video_detail_episode, null);
					ViewHolderArtical viewHolder = new ViewHolderArtical();
					viewHolder.logo = (AdvancedImageView) convertView.findViewById(R.id.logo_imageview);
					viewHolder.title = (TextView) convertView.findViewById(R.id.title_textview);
					viewHolder.summary = (TextView) convertView.findViewById(R.id.summary_textview);
					viewHolder.selectView = convertView.findViewById(R.id.selected_view);
					convertView.setTag(viewHolder);

					// Both a new row and a recycled row are bound the same way; only the holder
					// creation differs.
					loadArticalViewHolder(position, convertView);
				} else {
					loadArticalViewHolder(position, convertView);
				}
				return convertView;
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			@Override
			public Object getItem(int position) {
				return mArticalObjs.get(position);
			}

			@Override
			public int getCount() {
				return mArticalObjs.size();
			}
		};
		mEpisodeListView.initAdvancedListView(VideoDetailActivity.this, null, null);
		mEpisodeListView.setAdapter(mEpisodeAdapter);
		mEpisodeListView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// While a load runs, loadArtical would drop the new load, so the tap is dropped
				// too and the selection keeps matching the video shown.
				if (mIsLoading)
					return;
				// Changing the id before notifyDataSetChanged makes the selection marker move to
				// the tapped row.
				mArticalId = mArticalObjs.get(position).optString("id");
				mHandler.sendEmptyMessage(LoadArtical);
				mEpisodeAdapter.notifyDataSetChanged();
			}
		});

		mCommentAdapter = new BaseAdapter() {

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				if (convertView == null) {
					convertView = mInflater.inflate(R.layout.listitem_video_detail_comment, null);
					ViewHolderComment viewHolder = new ViewHolderComment();
					viewHolder.logo = (AdvancedImageView) convertView.findViewById(R.id.logo_imageview);
					viewHolder.nickname = (TextView) convertView.findViewById(R.id.nickname_textview);
					viewHolder.publishdate = (TextView) convertView.findViewById(R.id.publishdate_textview);
					viewHolder.content = (TextView) convertView.findViewById(R.id.content_textview);
					convertView.setTag(viewHolder);

					loadCommentViewHolder(position, convertView);
				} else {
					loadCommentViewHolder(position, convertView);
				}
				return convertView;
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			@Override
			public Object getItem(int position) {
				return mCommentObjs.get(position);
			}

			@Override
			public int getCount() {
				return mCommentObjs.size();
			}
		};
		// The header shows the state of the comment list ("loading", "no comments", count or
		// error) as set by setCommentsTitle.
		mCommentHeaderText = new TextView(VideoDetailActivity.this);
		// The header is added before the adapter is set, as older ListView versions require.
		mCommentListView.addHeaderView(mCommentHeaderText);
		mCommentListView.initAdvancedListView(VideoDetailActivity.this, null, null);
		mCommentListView.setAdapter(mCommentAdapter);

		mFooterbarUpLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Toast.makeText(VideoDetailActivity.this, "+1", Toast.LENGTH_SHORT).show();
				// The toast shows at once; the footer counts are replaced from the server
				// response, with an empty count shown as "0".
				News.goodOrBadReviewArticle(mArticalId, true, VideoDetailActivity.this, new OnJsonObjectResultListener() {

					@Override
					public void onOK(JSONObject result) {
						mFooterbarUpTextView.setText(TextUtils.isEmpty(result.optString("GoodViewCount")) ? "0" : result.optString("GoodViewCount"));
						mFooterbarDownTextView.setText(TextUtils.isEmpty(result.optString("BadViewCount")) ? "0" : result.optString("BadViewCount"));
					}

					@Override
					public void onNG(String reason) {
					}

					@Override
					public void onCancel() {
					}
				});
			}
		});
		mFooterbarDownLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Toast.makeText(VideoDetailActivity.this, "-1", Toast.LENGTH_SHORT).show();
				// Same as the up vote, with false as the second argument; both count fields are
				// refreshed from the response.
				News.goodOrBadReviewArticle(mArticalId, false, VideoDetailActivity.this, new OnJsonObjectResultListener() {

					@Override
					public void onOK(JSONObject result) {
						mFooterbarUpTextView.setText(TextUtils.isEmpty(result.optString("GoodViewCount")) ? "0" : result.optString("GoodViewCount"));
						mFooterbarDownTextView.setText(TextUtils.isEmpty(result.optString("BadViewCount")) ? "0" : result.optString("BadViewCount"));
					}

					@Override
					public void onNG(String reason) {
					}

					@Override
					public void onCancel() {
					}
				});
			}
		});
		mFooterbarCollectionLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				setCollection();
			}
		});
		mFooterbarShareLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Uses whatever share data the last article load stored, which may still be null.
				mSharePopWindow.showShareWindow(mShareUrl, mShareTitle, mShareContent, mShareImage);
			}
		});

		mCommentSendBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				sendArticalComment();
			}
		});
		// Any choice in the share window pauses the video so playback does not continue behind the
		// share screen.
		mSharePopWindow = new SharePopWindow(VideoDetailActivity.this, mActivityLayoutView);
		mSharePopWindow.setOnSharePopWindowClickListener(new SharePopWindowClickListener() {

			@Override
			public void onClick(SHARE_MEDIA share_MEDIA) {
				if (mVideoView != null) {
					mVideoView.pause();
				}
			}
		});
	}

	/**
	 * 加载文章列表ViewHolder
	 */
	private void loadArticalViewHolder(int position, View convertView) {
		try {
			// The tag was set when the row was inflated; any exception here leaves the row with
			// whatever it showed before.
			ViewHolderArtical viewHolder = (ViewHolderArtical) convertView.getTag();
			JSONObject obj = mArticalObjs.get(position);
			viewHolder.logo.setNetImage(obj.optString("logo"));
			viewHolder.title.setText(obj.optString("title"));
			viewHolder.summary.setText(obj.optString("summary"));
			// With no article selected, only row 0 is marked; otherwise the row whose "id" equals
			// mArticalId, ignoring case, is marked, e.g. id "A12" matches mArticalId "a12".
			if ((TextUtils.isEmpty(mArticalId) && position == 0) || (!TextUtils.isEmpty(mArticalId) && obj.optString("id").equalsIgnoreCase(mArticalId))) {
				viewHolder.selectView.setVisibility(View.VISIBLE);
			} else {
				viewHolder.selectView.setVisibility(View.GONE);
			}
		} catch (Exception ex) {
		}
	}

	/**
	 * 加载评论列表ViewHolder
	 */
	private void loadCommentViewHolder(int position, View convertView) {
		try {
			ViewHolderComment viewHolder = (ViewHolderComment) convertView.getTag();
			JSONObject obj = mCommentObjs.get(position);
			viewHolder.logo.setNetImage(obj.optString("logo"));
			viewHolder.nickname.setText(obj.optString("commentuser"));
			// The comment's "addtime" is reformatted to a year.month.day string for display.
			viewHolder.publishdate.setText(DateParse.getDate(0, 0, 0, 0, obj.optString("addtime"), null, "yyyy.MM.dd"));
			viewHolder.content.setText(obj.optString("content"));
		} catch (Exception ex) {
		}
	}

	/**
	 * 加载文章列表
	 */
	private void loadContent() {
		// Needs a catalog id and no running load; otherwise the call does nothing.
		if (!TextUtils.isEmpty(mCatalogId) && !mIsLoading) {
			mIsLoading = true;
			News.getArticleList(0, mCatalogId, 0, 1, VideoDetailActivity.this, new OnJsonObjectResultListener() {

				@Override
				public void onOK(JSONObject result) {
					try {
						// Entries are appended to what the list already holds.
						JSONArray array = result.getJSONArray("articles");
						for (int i = 0; i < array.length(); i++) {
							mArticalObjs.add(array.getJSONObject(i));
						}

						// The first episode becomes the selection when none was chosen;
						// LoadArtical is only queued, and loadArtical drops it unless mIsLoading
						// has been cleared below by the time it is handled.
						if (mArticalObjs.size() > 0 && TextUtils.isEmpty(mArticalId)) {
							mArticalId = mArticalObjs.get(0).optString("id");
							mHandler.sendEmptyMessage(LoadArtical);
						}
						mEpisodeAdapter.notifyDataSetChanged();

						hideLoading();
						mIsLoading = false;
					} catch (Exception ex) {
						// A missing "articles" array or a bad entry still ends the load so later
						// loads are not blocked.
						hideLoading();
						mIsLoading = false;
					}
				}

				@Override
				public void onNG(String reason) {
					hideLoading();
					mIsLoading = false;
				}

				@Override
				public void onCancel() {
					hideLoading();
					mIsLoading = false;
				}
			});
		}
	}

	/**
	 * 加载一篇文章
	 */
	private void loadArtical() {
		// Drops the call while another load runs; episode taps are blocked in the same case so the
		// marker stays on the shown video.
		if (!mIsLoading) {
			mIsLoading = true;

			// Clears the comment draft and the collection mark of the previous article before the
			// new one arrives.
			mCommentSendEditText.setText("");
			mFooterbarCollectionImageView.setSelected(false);

			// Pauses the old video and shows the player's loading view until new media is added.
			mVideoView.pause();
			mVideoView.showLoadingView(true);

			mArticalTitle = "";
			try {
				// The last date argument formats the current date as yyyyMMdd for the request.
				News.getArticleById(mArticalId, null, mUserName, "ANDROID", DateParse.getDate(0, 0, 0, 0, null, null, "yyyyMMdd"), VideoDetailActivity.this, new OnJsonArrayResultListener() {

					@Override
					public void onOK(JSONArray result) {
						try {
							// Only the first element of the result is read; if it is missing, obj
							// is null and the catch below ends the load.
							JSONObject obj = result.optJSONObject(0);
							if (TextUtils.isEmpty(mCatalogId)) {
								mCatalogId = obj.optString("catalogid");
							}
							JSONArray videoArray = obj.optJSONArray("staticfilepaths");
							// One player-path request is sent per static file; each callback
							// clears resolutionObjs, adds its own media and ends the load, so with
							// several files the first reply clears mIsLoading.
							for (int i = 0; i < videoArray.length(); i++) {
								News.getVideoPath(videoArray.getJSONObject(i).getString("playerpath"), VideoDetailActivity.this, new OnJsonObjectResultListener() {

									@Override
									public void onOK(JSONObject result) {
										try {
											resolutionObjs.clear();
											// playerUrl 中的播放信息 JSON 从第一个 "{" 开始
											String tempStr = result.getString("playerUrl");
											// If the string has no "{", indexOf returns -1 and
											// substring throws, so the catch sets mediaObj to
											// null.
											tempStr = tempStr.substring(tempStr.indexOf("{"));
											JSONObject playerobj = new JSONObject(tempStr);

											// Only the first clip is used; its urls are paired
											// with formats by index, so a formats array shorter
											// than urls makes get throw and no media is added.
											JSONArray formatUriArray = playerobj.getJSONArray("clips").getJSONObject(0).getJSONArray("urls");
											JSONArray formatArray = playerobj.getJSONArray("formats");

											String host = playerobj.getString("host");
											String p2p = playerobj.getString("p2p");

											for (int i = 0; i < formatUriArray.length(); i++) {
												// Each url becomes host + url + p2p, e.g. host "h",
												// url "/v" and p2p "?x" give "h/v?x"; inserting at
												// index 0 reverses the order, so formats [a, b, c]
												// become [c, b, a] and index 0 of the ResolutionList
												// is format c.
												resolutionObjs.add(0, new ResolutionObj(formatArray.get(i).toString(), host + (String) formatUriArray.get(i) + p2p));
											}
											// The ResolutionList starts at index 0, the last
											// format of the response after the reversal above.
											mediaObj = new MediaObj(playerobj.optString("title"), new ResolutionList(resolutionObjs, 0), true);
											if (mediaObj != null && mVideoView != null) {
												mVideoView.addMedia(mediaObj, true, true);
											}
										} catch (Exception ex) {
											mediaObj = null;
										} finally {
											// When the screen was opened with only an article id,
											// the episode list is still empty, so it is loaded
											// once the catalog id is known from the article.
											if (mArticalObjs.size() < 1 && !TextUtils.isEmpty(mCatalogId)) {
												mHandler.sendEmptyMessage(LoadCatalog);
											}
											// mIsLoading is cleared after LoadCatalog is queued;
											// loadContent checks the flag, so it must be false by
											// the time that message is handled.
											mIsLoading = false;
											hideLoading();
										}
									}

									@Override
									public void onNG(String reason) {
										if (mArticalObjs.size() < 1 && !TextUtils.isEmpty(mCatalogId)) {
											mHandler.sendEmptyMessage(LoadCatalog);
										}
										mediaObj = null;
										mIsLoading = false;
										hideLoading();
									}

									@Override
									public void onCancel() {
										if (mArticalObjs.size() < 1 && !TextUtils.isEmpty(mCatalogId)) {
											mHandler.sendEmptyMessage(LoadCatalog);
										}
										mediaObj = null;
										mIsLoading = false;
										hideLoading();
									}
								});
							}
							// With no video to fetch, no video callback ends the load, so it ends here
							// as they end it.
							if (videoArray.length() < 1) {
								if (mArticalObjs.size() < 1 && !TextUtils.isEmpty(mCatalogId)) {
									mHandler.sendEmptyMessage(LoadCatalog);
								}
								mIsLoading = false;
								hideLoading();
							}

							// The detail tab and footer are filled right after the video requests
							// are sent, without waiting for their replies.
							loadArticalDetails(obj);
							mArticalTitle = obj.optString("title");
							// Counts a view of this article; no listener is passed, so its result
							// is ignored.
							News.increaseHitCount(null, mCatalogId, mArticalId);
							// The collection mark follows the article's "iscollect" field, and
							// setCollection later reads this mark to choose between add and
							// delete.
							if (obj.optString("iscollect").equalsIgnoreCase("1")) {// iscollect
																					// 是否收藏
																					// 0-未收藏，1-已经收藏
								mFooterbarCollectionImageView.setSelected(true);
							} else {
								mFooterbarCollectionImageView.setSelected(false);
							}
							mFooterbarUpTextView.setText(TextUtils.isEmpty(obj.optString("goodviewcount")) ? "0" : obj.optString("goodviewcount"));
							mFooterbarDownTextView.setText(TextUtils.isEmpty(obj.optString("badviewcount")) ? "0" : obj.optString("badviewcount"));
							mShareUrl = obj.optString("url");
							mShareTitle = obj.optString("title");
							// optString returns an empty string for a missing key, so trim never
							// runs on null here.
							mShareContent = obj.optString("summary").trim();
							mShareImage = obj.optString("logo");
						} catch (Exception ex) {
							// Reached, for example, when the result is empty or has no
							// "staticfilepaths"; the load still ends and an empty episode list is
							// still loaded.
							if (mArticalObjs.size() < 1 && !TextUtils.isEmpty(mCatalogId)) {
								mHandler.sendEmptyMessage(LoadCatalog);
							}
							mediaObj = null;
							mIsLoading = false;
							hideLoading();
						}
					}

					// A failed article request ends the load without loading the episode list.
					@Override
					public void onNG(String reason) {
						mediaObj = null;
						mIsLoading = false;
						hideLoading();
					}

					@Override
					public void onCancel() {
						mediaObj = null;
						mIsLoading = false;
						hideLoading();
					}
				});
			} catch (Exception ex) {
				mediaObj = null;
				mIsLoading = false;
				hideLoading();
			}
		}
	}

	private void loadArticalDetails(JSONObject articalObj) {
		mDetailsTitleTextView.setText(articalObj.optString("title"));
		mDetailsPublishDateTextView.setText("发布时间：" + DateParse.getDate(0, 0, 0, 0, articalObj.optString("publishdate"), null, "yyyy.MM.dd"));
		// The "0" default only applies when the key is absent, not when its value is empty.
		mDetailsPlayTimesTextView.setText("播放量：" + articalObj.optString("hitcount", "0"));
		mDetailsSummaryTextView.setText(articalObj.optString("summary"));
	}

	/**
	 * 加载文章评论
	 */
	private void loadArticalComment() {
		// The old comments are cleared first so the previous episode's comments never show while
		// the new ones load.
		mCommentObjs.clear();
		mCommentAdapter.notifyDataSetChanged();
		setCommentsTitle("加载中...", true);
		// Without both ids no request is made and the list shows "no comments".
		if (!TextUtils.isEmpty(mArticalId) && !TextUtils.isEmpty(mCatalogId)) {
			News.getCommentByArticleId(mArticalId, mCatalogId, VideoDetailActivity.this, new OnJsonArrayResultListener() {

				@Override
				public void onOK(JSONArray result) {
					for (int i = 0; i < result.length(); i++) {
						mCommentObjs.add(result.optJSONObject(i));
					}
					mCommentAdapter.notifyDataSetChanged();

					if (mCommentObjs.size() < 1) {
						setCommentsTitle("暂无评论", true);
					} else {
						// With 3 comments the header reads "共有3条评论" and is left-aligned; the empty
						// and error texts are centred.
						setCommentsTitle("共有" + mCommentObjs.size() + "条评论", false);
					}
				}

				@Override
				public void onNG(String reason) {
					mCommentObjs.clear();
					mCommentAdapter.notifyDataSetChanged();
					setCommentsTitle("网络不给力,请稍后再试", true);
				}

				@Override
				public void onCancel() {
					mCommentObjs.clear();
					mCommentAdapter.notifyDataSetChanged();
					setCommentsTitle("网络不给力,请稍后再试", true);
				}
			});
		} else {
			mCommentObjs.clear();
			mCommentAdapter.notifyDataSetChanged();
			setCommentsTitle("暂无评论", true);
		}
	}

	/**
	 * 发送文章评论
	 */
	private void sendArticalComment() {
		// The text is checked before the login, so an empty comment never opens the login screen.
		String commentStr = mCommentSendEditText.getText().toString();
		if (TextUtils.isEmpty(commentStr)) {
			Toast.makeText(VideoDetailActivity.this, "请填写评论内容", Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(mUserName)) {
			Toast.makeText(VideoDetailActivity.this, "请先登录", Toast.LENGTH_SHORT).show();
			startActivity(new Intent(VideoDetailActivity.this, LoginActivity_.class));
		} else {
			Toast.makeText(VideoDetailActivity.this, "正在上传评论...", Toast.LENGTH_SHORT).show();
			News.addComment(mArticalTitle, mCatalogId, "5", mArticalId, mUserName, commentStr, "", VideoDetailActivity.this, new OnJsonArrayResultListener() {

				@Override
				public void onOK(JSONArray result) {
					try {
						// Success is a "returncode" of "SUCCESS", ignoring case, in the first
						// element; only then is the text cleared and the keyboard hidden, so a
						// failed comment stays for another try.
						if (((JSONObject) result.get(0)).optString("returncode").equalsIgnoreCase("SUCCESS")) {
							mCommentSendEditText.setText("");

							InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
							imm.hideSoftInputFromWindow(mCommentSendEditText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

							Toast.makeText(VideoDetailActivity.this, "发布评论成功", Toast.LENGTH_SHORT).show();
						} else {
							Toast.makeText(VideoDetailActivity.this, "发布评论失败，请稍后重试!", Toast.LENGTH_LONG).show();
						}
					} catch (Exception ex) {
						Toast.makeText(VideoDetailActivity.this, "发布评论失败，请稍后重试!", Toast.LENGTH_LONG).show();
					}
				}

				@Override
				public void onNG(String reason) {
					Toast.makeText(VideoDetailActivity.this, "发布评论失败，请稍后重试!", Toast.LENGTH_LONG).show();
				}

				@Override
				public void onCancel() {
					Toast.makeText(VideoDetailActivity.this, "发布评论失败，请稍后重试!", Toast.LENGTH_LONG).show();
				}
			});
		}
	}

	/**
	 * 设置评论列表标题
	 */
	private void setCommentsTitle(String titleStr, boolean middleFlag) {
		// An empty or null title hides the header instead of showing an empty row.
		if (!TextUtils.isEmpty(titleStr)) {
			mCommentHeaderText.setText(titleStr);
			// setTextSize with one argument uses scaled pixels; the padding is in raw pixels.
			mCommentHeaderText.setTextSize(17);
			mCommentHeaderText.setTextColor(getResources().getColor(com.lgx.base.library.R.color.video_detail_title_color));
			mCommentHeaderText.setPadding(15, 15, 15, 15);
			mCommentHeaderText.setBackgroundResource(com.dylan.uiparts.R.color.transparent);
			if (middleFlag) {
				mCommentHeaderText.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
			} else {
				mCommentHeaderText.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
			}
			mCommentHeaderText.setVisibility(View.VISIBLE);
		} else {
			mCommentHeaderText.setVisibility(View.GONE);
		}
	}

	/**
	 * 设置TAB
	 */
	private void setTab(int index) {
		// All three tabs are reset first, then only the chosen one is shown; an index other than 0
		// to 2 leaves every tab hidden.
		mTabEpisodeButton.setSelected(false);
		mTabEpisodeButton.setBackgroundResource(com.dylan.uiparts.R.color.transparent);
		mEpisodeListView.setVisibility(View.GONE);

		mTabDetailsButton.setSelected(false);
		mTabDetailsButton.setBackgroundResource(com.dylan.uiparts.R.color.transparent);
		mDetailsLayout.setVisibility(View.GONE);

		mTabCommentButton.setSelected(false);
		mTabCommentButton.setBackgroundResource(com.dylan.uiparts.R.color.transparent);
		mCommentListView.setVisibility(View.GONE);

		switch (index) {
		case 0:
			mTabEpisodeButton.setSelected(true);
			mTabEpisodeButton.setBackgroundResource(R.drawable.person_home_tab_background_focus);
			mEpisodeListView.setVisibility(View.VISIBLE);

			// The footer and the comment send bar swap places: only the comment tab shows the send
			// bar.
			mFooterbarLayout.setVisibility(View.VISIBLE);
			mCommentSendLayout.setVisibility(View.GONE);

			InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(mCommentSendEditText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			break;
		case 1:
			mTabDetailsButton.setSelected(true);
			mTabDetailsButton.setBackgroundResource(R.drawable.person_home_tab_background_focus);
			mDetailsLayout.setVisibility(View.VISIBLE);

			mFooterbarLayout.setVisibility(View.VISIBLE);
			mCommentSendLayout.setVisibility(View.GONE);

			InputMethodManager imm2 = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			imm2.hideSoftInputFromWindow(mCommentSendEditText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			break;
		case 2:
			mTabCommentButton.setSelected(true);
			mTabCommentButton.setBackgroundResource(R.drawable.person_home_tab_background_focus);
			mCommentListView.setVisibility(View.VISIBLE);

			// The keyboard is not hidden here so the user can start typing a comment.
			mFooterbarLayout.setVisibility(View.GONE);
			mCommentSendLayout.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}
	}

	/**
	 * 设置收藏信息
	 */
	private void setCollection() {
		// Login is checked first, then the article id, then the running-request flag; a tap during
		// a request is dropped silently.
		if (TextUtils.isEmpty(mUserName)) {
			Toast.makeText(VideoDetailActivity.this, "请先登录", Toast.LENGTH_SHORT).show();
			startActivity(new Intent(VideoDetailActivity.this, LoginActivity_.class));
		} else if (TextUtils.isEmpty(mArticalId)) {
			Toast.makeText(VideoDetailActivity.this, "收藏失败，请稍后重试", Toast.LENGTH_SHORT).show();
		} else if (!mIsCollectionSetting) {
			mIsCollectionSetting = true;
			// The current state is read from the image's selected flag, which loadArtical sets
			// from "iscollect" and the callbacks below update on success.
			if (mFooterbarCollectionImageView.isSelected()) {
				// 取消收藏
				Toast.makeText(VideoDetailActivity.this, "正在取消...", Toast.LENGTH_SHORT).show();
				News.deleteCollect(mUserName, mArticalId, VideoDetailActivity.this, new OnJsonArrayResultListener() {

					@Override
					public void onOK(JSONArray result) {
						try {
							if (result.getJSONObject(0).getString("returncode").equalsIgnoreCase("SUCCESS")) {
								mFooterbarCollectionImageView.setSelected(false);
								Toast.makeText(VideoDetailActivity.this, "取消成功", Toast.LENGTH_SHORT).show();
							} else {
								// On a non-success code the server's "returnmsg" is shown as is;
								// the mark is left unchanged.
								Toast.makeText(VideoDetailActivity.this, result.getJSONObject(0).getString("returnmsg"), Toast.LENGTH_SHORT).show();
							}
						} catch (Exception ex) {
							Toast.makeText(VideoDetailActivity.this, "操作失败，请稍后重试", Toast.LENGTH_SHORT).show();
						} finally {
							// The flag is cleared in finally and in both failure callbacks so a
							// failed request never blocks later taps.
							mIsCollectionSetting = false;
						}
					}

					@Override
					public void onNG(String reason) {
						Toast.makeText(VideoDetailActivity.this, "网络不给力，请稍后重试", Toast.LENGTH_SHORT).show();
						mIsCollectionSetting = false;
					}

					@Override
					public void onCancel() {
						Toast.makeText(VideoDetailActivity.this, "网络不给力，请稍后重试", Toast.LENGTH_SHORT).show();
						mIsCollectionSetting = false;
					}
				});
			} else {
				// 添加收藏
				Toast.makeText(VideoDetailActivity.this, "正在收藏...", Toast.LENGTH_SHORT).show();
				News.addCollect(mUserName, mArticalId, VideoDetailActivity.this, new OnJsonArrayResultListener() {

					@Override
					public void onOK(JSONArray result) {
						try {
							if (result.getJSONObject(0).getString("returncode").equalsIgnoreCase("SUCCESS")) {
								mFooterbarCollectionImageView.setSelected(true);
								Toast.makeText(VideoDetailActivity.this, "收藏成功", Toast.LENGTH_SHORT).show();
							} else {
								// As in the delete branch, a non-success reply shows the server
								// message and leaves the mark unchanged.
								Toast.makeText(VideoDetailActivity.this, result.getJSONObject(0).getString("returnmsg"), Toast.LENGTH_SHORT).show();
							}
						} catch (Exception ex) {
							Toast.makeText(VideoDetailActivity.this, "收藏失败，请稍后重试", Toast.LENGTH_SHORT).show();
						} finally {
							mIsCollectionSetting = false;
						}
					}

					@Override
					public void onNG(String reason) {
						Toast.makeText(VideoDetailActivity.this, "网络不给力，请稍后重试", Toast.LENGTH_SHORT).show();
						mIsCollectionSetting = false;
					}

					@Override
					public void onCancel() {
						Toast.makeText(VideoDetailActivity.this, "网络不给力，请稍后重试", Toast.LENGTH_SHORT).show();
						mIsCollectionSetting = false;
					}
				});
			}
		}
	}

	/**
	 * 初始化视频组件
	 */
	private void initVideo() {
		try {
			DisplayMetrics dm = getResources().getDisplayMetrics();
			int screenWidth = dm.widthPixels;

			int videoWidth = screenWidth;
			// Height follows a 16:9 ratio of the screen width, truncated, e.g. 1080 px wide gives
			// 1080 * 9 / 16 = 607.5, so 607 px.
			int videoHeight = (int) (videoWidth * 9.0 / 16.0);
			RelativeLayout.LayoutParams videoLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, videoHeight);
			videoLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
			mVideoView.setLayoutParams(videoLayoutParams);
			// Any exception during setup is swallowed, leaving the player with its layout
			// defaults.
			mVideoView.init();
			mVideoView.showLoadingView(true);
			// The back button is hidden in fullscreen; the back key then leaves fullscreen through
			// onKeyDown.
			mVideoView.setOnFullScreenListener(new FullscreenListener() {

				@Override
				public void onFullscreen() {
					mBackImageButton.setVisibility(View.GONE);
				}

				@Override
				public void onCancelFullscreen() {
					mBackImageButton.setVisibility(View.VISIBLE);
				}
			});
		} catch (Exception ex) {
		}
	}

	@Override
	protected void onPause() {
		if (mVideoView != null) {
			// Forwards the pause to the player; onResume passes true when it resumes it.
			mVideoView.onPause();
		}
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		if (mVideoView != null) {
			mVideoView.onDestory();
		}
		super.onDestroy();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		// --隐藏评论发送框的输入法键盘
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		// Hides the comment keyboard when the system delivers a configuration change here instead
		// of recreating the activity, then lets the player adapt.
		imm.hideSoftInputFromWindow(mCommentSendEditText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		if (mVideoView != null) {
			mVideoView.onConfigurationChanged();
		}
		super.onConfigurationChanged(newConfig);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first leaves fullscreen, then closes the share window, and only then falls through
		// to the default handling that finishes the activity.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (mVideoView != null && mVideoView.isFullScreen()) {
				mVideoView.toggleFullScreen();
				return true;
			}

			if (mSharePopWindow.isShowing()) {
				mSharePopWindow.hideShareWindow();
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results of activities started from the share window are passed on to it.
		mSharePopWindow.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 显示正在加载提示
	 */
	private void showLoading() {
		// Skips the animation when the overlay is already visible so repeated calls do not restart
		// it.
		if (mLoadingLayout != null && mLoadingLayout.getVisibility() != View.VISIBLE) {
			AnimationController animationController = new AnimationController();
			animationController.show(mLoadingLayout);
		}
	}

	/**
	 * 隐藏正在加载提示
	 */
	private void hideLoading() {
		// Skips the fade when the overlay is already gone; the overlay fades out instead of
		// disappearing at once.
		if (mLoadingLayout != null && mLoadingLayout.getVisibility() != View.GONE) {
			AnimationController animationController = new AnimationController();
			animationController.fadeOut(mLoadingLayout, 1000, 0);
		}
	}

	/**
	 * Runs the initialise and load steps as queued messages, reaching the activity through
	 * getOwner.
	 */
	private static class ActivityHandler extends WeakHandler<VideoDetailActivity> {

		public ActivityHandler(VideoDetailActivity owner) {
			super(owner);
		}

		@Override
		public void handleMessage(Message msg) {
			VideoDetailActivity activity = getOwner();
			// Unknown message codes are ignored before the call to the base handler.
			switch (msg.what) {
			case InitActivity:
				activity.initActivity();
				break;
			case LoadCatalog:
				activity.loadContent();
				break;
			case LoadArtical:
				activity.loadArtical();
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		}
	}

	/**
	 * Cached views of one episode row, stored as the row's tag.
	 */
	private class ViewHolderArtical {
		AdvancedImageView logo;
		TextView title;
		TextView summary;
		View selectView;
	}

	/**
	 * Cached views of one comment row, stored as the row's tag.
	 */
	private class ViewHolderComment {
		AdvancedImageView logo;
		TextView nickname;
		TextView publishdate;
		TextView content;
	}
}
