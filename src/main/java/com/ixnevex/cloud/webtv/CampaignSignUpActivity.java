/*
 * Builds a campaign sign-up form from field definitions fetched from the API, lets the user attach
 * photos from a picker or the camera, and submits everything in one request. init wires the
 * listeners and seeds allPhotoInfos with an "add" tile at index 0, then requests the field list,
 * whose response reaches initData to build textAndEdit and show the photo grid or sex selector.
 * Tapping a thumbnail opens a full-width popup ViewPager with pinch zoom, double-tap zoom and
 * panning, where deleting marks a photo with state 2 instead of removing it. On submit, each
 * selected photo is uploaded in turn as Base64 JPEG, and addLineActivityPlayer then posts the form
 * values together with the collected image URLs. The photo list, the nowCount upload cursor,
 * picurls and the mOnScale and mOnPagerScoll touch flags are shared across these steps.
 */
package com.ixnevex.cloud.webtv;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.googlecode.androidannotations.annotations.AfterViews;
import com.googlecode.androidannotations.annotations.EActivity;
import com.googlecode.androidannotations.annotations.ViewById;
import com.lgx.base.library.http.BaseSendRequest;
import com.lgx.base.library.http.HttpUtil;
import com.lgx.base.library.http.MyIAsynTask;
import com.lgx.base.library.ui.LoadingProgress;
import com.lgx.base.library.ui.TextAndEdit;
import com.lgx.base.library.utility.BaseUtility;
import com.lgx.upload.library.image.adapter.SelcctPhotoAdapter;
import com.lgx.upload.library.image.utils.BitmapUtil;
import com.lgx.upload.library.image.utils.CustomCallBcak;
import com.lgx.upload.library.image.utils.GestureDetector;
import com.lgx.upload.library.image.utils.ImageViewTouch;
import com.lgx.upload.library.image.utils.PhotoInfo;
import com.lgx.upload.library.image.utils.PictureUtil;
import com.lgx.upload.library.image.utils.ScaleGestureDetector;
import com.lgx.upload.library.image.view.CustomPopupSelectImage;
import com.lgx.upload.library.image.view.UploadSelectImageActivity;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.picture.reduce.enlarge.viewpager.PagerAdapter;
import com.picture.reduce.enlarge.viewpager.ViewPager;
import com.picture.reduce.enlarge.viewpager.ViewPager.OnPageChangeListener;
import com.ixnevex.cloud.webtv.ningxiang.R;
import com.ixnevex.cloud.webtv.obj.SignUp;
import com.ixnevex.cloud.webtv.ui.MyGridView;
import com.ixnevex.cloud.webtv.ui.MyListView;
import com.ixnevex.cloud.webtv.utils.Base64Coder;
import com.ixnevex.cloud.webtv.utils.MConfig;
import com.ixnevex.cloud.webtv.utils.Utility;
import com.umeng.socialize.facebook.controller.utils.ToastUtil;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;

@EActivity(R.layout.activity_campaign_sign_up_new)
public class CampaignSignUpActivity extends Activity {

	/**
	 * Holds the delete confirmation dialog built by deleteImage; its two button listeners dismiss
	 * it through this field.
	 */
	private Dialog dialog;// 自定义的dialog


	/**
	 * Full-width photo viewer popup, null until the first thumbnail tap; getPopupWindow dismisses
	 * any showing one before startPopupWindows builds a new one.
	 */
	private PopupWindow distancePopup = null;
	private ImagePagerAdapter mPagerAdapter;
	private ViewPager mViewPager;
	private int pagerMarginPixels = 0;

	private ScaleGestureDetector mScaleGestureDetector;
	private GestureDetector mGestureDetector;
	private boolean mPaused;

	/**
	 * One bitmap per selected photo, placeholder excluded, in allPhotoInfos order;
	 * ImagePagerAdapter.getCount returns its size, so it must be rebuilt before each new adapter
	 * is set.
	 */
	private List<Bitmap> bitmaps = new ArrayList<Bitmap>();
	/**
	 * Page position to view, filled by instantiateItem; destroyItem removes entries only from the
	 * adapter's own views map, not from this one, and onPageSelected reads page tags from here.
	 */
	public Map<Integer, ImageViewTouch> viewss = new HashMap<Integer, ImageViewTouch>();
	/**
	 * One-based page number, as a string, of the photo shown in the viewer; deleteImage parses it
	 * to choose the page after a delete.
	 */
	private String nowView = "2";
	private int currentPic = 0;
	private boolean mOnScale = false;// 是不是正在缩放
	private boolean mOnPagerScoll = false;// 是不是正水平滚动列表
	private boolean mControlsShow = false;// 是否显示控图标或文字按钮按钮
	/**
	 * Index into getSelectPhotoInfos(), whose index 0 is the add tile, so a submit resets it to 1
	 * before the upload chain starts.
	 */
	private int nowCount = 1;// 当前上传的图片
	private int successCount = 0;// 上传图片成功
	private int errorCount = 0;// 加载图片失败
	private int width;// 屏幕宽度

	@ViewById
	MyGridView add_bask_image;// 图片显示
	@ViewById
	LinearLayout top_lin;
	@ViewById
	MyListView edit_listView;// 报名信息
	@ViewById
	LinearLayout sex_lin;// 性别布局
	@ViewById
	TextView sex_nan;
	@ViewById
	TextView sex_nv;

	/**
	 * One entry per text field of the form; EditAdapter writes typed text back into it and
	 * addLineActivityPlayer reads it to build the request.
	 */
	private List<TextAndEdit> textAndEdit = new ArrayList<TextAndEdit>();
	private String mUrl;// 链接

	private String mUserName; // 用户名称

	private List<SignUp> allSignUp = new ArrayList<SignUp>();
	private BitmapUtils bmUtil;
	/**
	 * initData sets this to 1 when the form has a sex field, so male is preselected; while it
	 * stays 0 no sex value is posted.
	 */
	private int sexState = 0;// 0不显示原生，1：男，2：女
	/**
	 * Index 0 is the add tile with state 1; photos are appended after it with state 1, and a
	 * delete only switches an entry to state 2, so entries are never removed here.
	 */
	private List<PhotoInfo> allPhotoInfos = new ArrayList<PhotoInfo>();
	private Handler handler;
	private TextView show_image_count;
	private SelcctPhotoAdapter photoAdapter;
	/**
	 * MediaStore row created just before the camera starts; doPhoto queries it for the file path
	 * of the taken picture.
	 */
	private Uri photoUri;
	/**
	 * 2 after choosing the picker and 1 after choosing the camera; onActivityResult merges picker
	 * results only while it is 2.
	 */
	private int uploadState;
	private int count = 0;
	private String activityId;// 活动id

	@SuppressLint("SetJavaScriptEnabled")
	@AfterViews
	public void init() {
		// The stored user id becomes UserName in the sign-up request; a missing or empty id is
		// sent as an empty string.
		SharedPreferences sp = getSharedPreferences("user_info",
				Context.MODE_PRIVATE);
		if (sp != null && !TextUtils.isEmpty(sp.getString("id", null))) {
			mUserName = sp.getString("id", "");
		} else {
			mUserName = "";
		}
		// Any exception thrown while wiring the screen finishes the activity instead of leaving a
		// half-built form.
		try {

			findViewById(R.id.mCampaignSignUpBack).setOnClickListener(
					new OnClickListener() {

						@Override
						public void onClick(View v) {
							finish();
						}
					});
			sex_nan.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					sexState = 1;
					Utility.chanegeDrawableLeft(CampaignSignUpActivity.this,
							R.drawable.checked_fos, sex_nan);
					Utility.chanegeDrawableLeft(CampaignSignUpActivity.this,
							R.drawable.checked_nol, sex_nv);
				}
			});
			sex_nv.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					sexState = 2;
					Utility.chanegeDrawableLeft(CampaignSignUpActivity.this,
							R.drawable.checked_fos, sex_nv);
					Utility.chanegeDrawableLeft(CampaignSignUpActivity.this,
							R.drawable.checked_nol, sex_nan);
				}
			});

			findViewById(R.id.baoming).setOnClickListener(
					new OnClickListener() {

						@Override
						public void onClick(View v) {

							// The progress dialog is hidden by addLineActivityPlayer, either when
							// a required field is empty or in its request's onFinish.
							LoadingProgress.showProgressDialog(
									CampaignSignUpActivity.this, "报名中……");
							// Resetting the cursor and clearing earlier URLs lets a repeated
							// submit start again at the first real photo without resending URLs
							// from a previous attempt.
							nowCount = 1;
							picurls.clear();
							// A size below 2 means only the add tile is selected, so the form is
							// posted straight away with no img parameter.
							if (allPhotoInfos == null
									|| getSelectPhotoInfos().size() < 2) {
								try {
									addLineActivityPlayer();
								} catch (Exception e) {
									e.printStackTrace();
									ToastUtil.showToast(
											CampaignSignUpActivity.this, "报名失败");
								}
							} else {
								// The count includes the add tile, so more than 10 entries means
								// more than nine photos.
								if (getSelectPhotoInfos().size() > 10) {
									Toast.makeText(
											CampaignSignUpActivity.this,
											"上传的图片不能多于9张，请删除多余的图片",
											Toast.LENGTH_SHORT).show();
								} else {
									// Uploads start at nowCount, which is set to 1 to skip the
									// placeholder. Each upload's onFinish starts the next one, so
									// photos go up strictly one at a time. After the last one, the
									// form itself is submitted.
									if (getSelectPhotoInfos().get(nowCount)
											.getBitmap() != null) {
										Bitmap bitmap = getSelectPhotoInfos()
												.get(nowCount).getBitmap();
										upload(bitmap, nowCount);
									} else {
										// A picker photo may carry only a file path; setImage
										// loads the bitmap from it and uploads it at the current
										// nowCount.
										ImageView logo = new ImageView(
												CampaignSignUpActivity.this);
										setImage(logo, getSelectPhotoInfos()
												.get(nowCount).getPath_file(),
												nowCount);
									}
								}
							}
						}
					});

			activityId = getIntent().getStringExtra("activityId");
			// The request runs asynchronously; the form fields appear only when its onSuccess
			// calls initData.
			getActivityRegistration(activityId);
			DisplayMetrics dm = new DisplayMetrics();
			bmUtil = new BitmapUtils(this);
			bmUtil.configDefaultLoadFailedImage(R.drawable.zw174);

			getWindowManager().getDefaultDisplay().getMetrics(dm);
			// Thumbnails are sized width * 2 / 9, for example 240 px on a 1080 px wide screen.
			width = dm.widthPixels;
			// The add-image drawable becomes the first entry with state 1, so it shows as grid
			// position 0 and is counted by getSelectPhotoInfos.
			Bitmap bitmap = PictureUtil.getBitmapFromResources(this,
					R.drawable.issue_tjtx);
			PhotoInfo photoInfo = new PhotoInfo();
			photoInfo.setBitmap(bitmap);
			photoInfo.setState(1);
			allPhotoInfos.add(photoInfo);
			if (photoAdapter == null) {
				photoAdapter = new SelcctPhotoAdapter(this,
						getSelectPhotoInfos(), add_bask_image, width * 2 / 9);
			}
			// what 1 expects msg.obj to be a list holding a Bitmap and then an Integer index, and
			// uploads that bitmap; what 2 only increments count.
			handler = new Handler() {

				@Override
				public void handleMessage(Message msg) {
					super.handleMessage(msg);
					switch (msg.what) {
					case 1:
						// 更新
						List<Object> list = (List<Object>) msg.obj;
						if (list != null && list.size() > 0) {
							upload((Bitmap) list.get(0), (Integer) list.get(1));
						}
						break;
					case 2:
						count++;
						break;

					default:
						break;
					}
				}
			};
			add_bask_image.setAdapter(photoAdapter);

			add_bask_image.setOnItemClickListener(new OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View v, int position,
						long arg3) {

					// Position 0 is the add tile and opens the image source chooser; any other
					// position opens the viewer for that photo.
					if (position == 0) {
						// Below 10 entries including the add tile means fewer than nine photos, so
						// another can still be added.
						if (getSelectPhotoInfos().size() < 10) {
							// Counts every entry after the add tile, including ones marked
							// deleted; with the add tile plus three photos this gives 3.
							BitmapUtil.imageCount = allPhotoInfos.size() - 1;
							InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
							imm.hideSoftInputFromWindow(CampaignSignUpActivity.this
									.getWindow().getDecorView().getWindowToken(),
									InputMethodManager.HIDE_NOT_ALWAYS);
							CustomPopupSelectImage.showProgressDialog(
									CampaignSignUpActivity.this, new CustomCallBcak() {

										public void customCallBack() {
										}

										@Override
										public void customCallBack(
												Map<String, Object> map) {
											// Type "1" opens the picker with request code 1000,
											// whose result comes back as 1001; type "2" launches
											// the camera.
											switch (map.get("type").toString()) {
											case "1":
												uploadState = 2;
												Intent intent = new Intent(
														CampaignSignUpActivity.this,
														UploadSelectImageActivity.class);

												startActivityForResult(intent, 1000);
												break;
											case "2":
												uploadState = 1;
												takePhoto();
												break;

											default:
												break;
											}
										}
									}, top_lin, 1);
						} else {
							Toast.makeText(CampaignSignUpActivity.this, "最多上传9张图片",
									Toast.LENGTH_SHORT).show();
						}
					} else {
						// Any open viewer is closed, a new one is built for the tapped position,
						// and it is shown anchored below top_lin.
						getPopupWindow();
						startPopupWindows(position);
						distancePopup.showAsDropDown(top_lin);
					}
				}
			});
		} catch (Exception e) {
			CampaignSignUpActivity.this.finish();
		}

	}

	/**
	 * Called from the field request's onSuccess; the "图片" field shows the photo grid and the "性别"
	 * field shows the sex selector, while every other field becomes a required text entry with its
	 * own hint and empty-field message.
	 */
	private void initData() {
		if (allSignUp != null && allSignUp.size() > 0) {
			for (SignUp s : allSignUp) {
				if (!s.getName().equals("图片") && !s.getName().equals("性别")) {
					textAndEdit.add(new TextAndEdit(s.getName(), "请输入"
							+ s.getName(),
							s.getName() + "不能为空",
							true, ""));
				} else {
					if (s.getName().equals("图片")) {
						add_bask_image.setVisibility(View.VISIBLE);
					}
					if (s.getName().equals("性别")) {
						sexState = 1;
						sex_lin.setVisibility(View.VISIBLE);
					}
				}
			}
		}
		// The adapter is set even when no fields arrived, giving an empty list.
		edit_listView.setAdapter(new EditAdapter());
	}

	/**
	 * Any RESULT_OK result other than the picker's 1000/1001 pair is handled by doPhoto as a
	 * camera result.
	 */
	private static final int TAKE_PICTURE = 1;
	private String picPath = null;

	/**
	 * An empty MediaStore row is inserted and passed as EXTRA_OUTPUT so the camera writes the full
	 * picture there and doPhoto can find it by photoUri.
	 */
	private void takePhoto() {
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			ContentValues values = new ContentValues();
			photoUri = this.getContentResolver().insert(
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
			startActivityForResult(intent, TAKE_PICTURE);
		} else {
			Toast.makeText(CampaignSignUpActivity.this, "内存卡不存在",
					Toast.LENGTH_LONG).show();
		}
	}

	private void getPopupWindow() {
		if (null != distancePopup && distancePopup.isShowing()) {
			distancePopup.dismiss();
		}
	}

	public void signUpSuccess() {
		finish();
	}

	/**
	 * Returns a new list on every call, filtering for state 1, so the add tile stays at index 0;
	 * for [tile, A, B(deleted), C] it gives [tile, A, C], so indexes here differ from
	 * allPhotoInfos once a photo is deleted.
	 */
	private List<PhotoInfo> getSelectPhotoInfos() {
		List<PhotoInfo> list = new ArrayList<PhotoInfo>();
		for (int i = 0; i < allPhotoInfos.size(); i++) {
			if (allPhotoInfos.get(i).getState() == 1) {
				list.add(allPhotoInfos.get(i));
			}
		}
		return list;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The picker leaves its chosen photos in the static BitmapUtil.getPhotoInfos list; each is
		// marked selected and appended, and a new grid adapter is made because each one gets its
		// own filtered list.
		if (requestCode == 1000 && resultCode == 1001) {
			if (uploadState == 2) {
				for (int i = 0; i < BitmapUtil.getPhotoInfos.size(); i++) {
					PhotoInfo ph = BitmapUtil.getPhotoInfos.get(i);
					ph.setState(1);
					allPhotoInfos.add(ph);
				}
				photoAdapter = new SelcctPhotoAdapter(this,
						getSelectPhotoInfos(), add_bask_image, width * 2 / 9);
				add_bask_image.setAdapter(photoAdapter);
			}

		} else if (resultCode == RESULT_OK) {
			doPhoto(requestCode, data);
		}
	}

	private void doPhoto(int requestCode, Intent data) { // 拍照处理
		// 获取图片
		String[] projection = { MediaStore.Images.Media.DATA };
		Cursor cursor = managedQuery(photoUri, projection, null, null, null);
		if (cursor != null) {
			int columnIndex = cursor
					.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);

			// The path is read from the first row of the MediaStore entry created in takePhoto.
			cursor.moveToFirst();
			picPath = cursor.getString(columnIndex);
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
				cursor.close();
			}
		}
		// Only names ending in .png, .PNG, .jpg or .JPG are accepted, so a .jpeg file is rejected
		// with a toast.
		if (picPath == null
				|| !(picPath.endsWith(".png") || picPath.endsWith(".PNG")
						|| picPath.endsWith(".jpg") || picPath
							.endsWith(".JPG"))) {
			Toast.makeText(this, "选择图片文件不正确", Toast.LENGTH_LONG).show();
			return;
		}
		final int _50dp = PictureUtil.dpToPx(this, 50);
		final int _500dp = PictureUtil.dpToPx(this, 500);
		final int _300dp = PictureUtil.dpToPx(this, 300);
		PictureUtil.getLocalBitmap(picPath, _50dp, _50dp);
		// The stored thumbnail is bounded by 500 dp by 300 dp, which keeps the bitmap held for
		// upload small.
		Bitmap tagBm = PictureUtil.getLocationThmub(picPath, _500dp,
				_300dp);
		// Camera photos are stored with a bitmap, so the upload chain uses it directly instead of
		// loading from a path.
		PhotoInfo photoInfo = new PhotoInfo();
		photoInfo.setBitmap(tagBm);
		photoInfo.setState(1);
		allPhotoInfos.add(photoInfo);
		photoAdapter = new SelcctPhotoAdapter(this, getSelectPhotoInfos(),
				add_bask_image, width * 2 / 9);
		add_bask_image.setAdapter(photoAdapter);
	}

	/**
	 * Builds the viewer pages from the selected photos and opens them at the tapped grid position.
	 */
	@SuppressLint({ "InflateParams", "NewApi" })
	private void startPopupWindows(int postion) {

		View pview = getLayoutInflater().inflate(
				R.layout.picture_show_select_image, null, false);

		TextView returns = (TextView) pview.findViewById(R.id.top_back);
		TextView delete = (TextView) pview.findViewById(R.id.delete);
		show_image_count = (TextView) pview
				.findViewById(R.id.show_image_count);
		TextView show_wancheng = (TextView) pview
				.findViewById(R.id.show_wancheng);

		show_wancheng.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				photoAdapter = new SelcctPhotoAdapter(
						CampaignSignUpActivity.this, getSelectPhotoInfos(),
						add_bask_image, width * 2 / 9);
				add_bask_image.setAdapter(photoAdapter);
				distancePopup.dismiss();
			}
		});
		returns.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				distancePopup.dismiss();
			}
		});

		delete.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				deleteImage();
			}
		});

		mViewPager = (ViewPager) pview.findViewById(R.id.vp);
		// arrImages and bitmaps are rebuilt in step, so the same index in both refers to the same
		// photo.
		arrImages = new ArrayList<ImageView>();
		bitmaps.clear();
		// Starting at 1 skips the add tile.
		for (int i = 1; i < allPhotoInfos.size(); i++) {
			if (allPhotoInfos.get(i).getState() == 1) {
				ImageView imageView = new ImageView(this);
				Bitmap bitmap = null;
				if (allPhotoInfos.get(i).getBitmap() != null) {
					bitmap = allPhotoInfos.get(i).getBitmap();
				} else {
					bitmap = PictureUtil.compressImageFromFile(allPhotoInfos
							.get(i).getPath_absolute());
				}
				imageView.setImageBitmap(bitmap);
				// This tag is the photo's allPhotoInfos index plus one, unlike the page number tag
				// set in instantiateItem; deleteImage relies on it.
				imageView.setTag(i + 1);
				arrImages.add(imageView);
				Bitmap image = ((BitmapDrawable) imageView.getDrawable())
						.getBitmap();
				bitmaps.add(image);
			}
		}
		mViewPager.setPageMargin(pagerMarginPixels);
		mPagerAdapter = new ImagePagerAdapter();
		mViewPager.setAdapter(mPagerAdapter);
		// The tapped picture's page is set before the listener, whose lookup needs a page that
		// the pager has already made; nowView and the counter are set here instead.
		mViewPager.setCurrentItem(postion - 1);
		mViewPager.setOnPageChangeListener(mPageChangeListener);
		setupOnTouchListeners(mViewPager);

		// The grid includes the add tile at position 0, so grid position p is pager page p - 1 and
		// page number p; tapping the second photo (position 2) opens page 1 and shows "2/N".
		nowView = postion + "";
		show_image_count.setText(postion + "/" + arrImages.size());
		initpoputwindow(pview);

	}

	private void initpoputwindow(View view) {

		// The popup fills the screen width, takes focus and is outside-touchable, with an
		// animation style for showing and hiding.
		distancePopup = new PopupWindow(view,
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT, true);
		distancePopup.setOutsideTouchable(true);
		distancePopup.setFocusable(true);
		distancePopup.setBackgroundDrawable(new BitmapDrawable());
		distancePopup.setAnimationStyle(R.style.popupanimation);

	}

	/**
	 * Returns the pager's view for the current page, or a new detached view showing the launcher
	 * icon when none is held, so callers always get a non-null image.
	 */
	private ImageViewTouch getCurrentImageView() {
		ImageViewTouch img;
		if (mPagerAdapter.views != null) {
			if (mPagerAdapter.views.get(mViewPager.getCurrentItem()) != null) {
				img = mPagerAdapter.views.get(mViewPager.getCurrentItem());
			} else {
				img = new ImageViewTouch(this);
				img.setImageBitmap(BitmapFactory.decodeResource(getResources(),
						com.dylan.uiparts.R.drawable.ic_launcher));
			}
		} else {
			img = new ImageViewTouch(this);
			img.setImageBitmap(BitmapFactory.decodeResource(getResources(),
					com.dylan.uiparts.R.drawable.ic_launcher));
		}
		return img;
	}

	private void setupOnTouchListeners(View rootView) {

		// The scale detector exists only on API level 7 and later; the touch listener checks the
		// same level before using it.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR_MR1) {
			mScaleGestureDetector = new ScaleGestureDetector(this,
					new MyOnScaleGestureListener());
		}
		mGestureDetector = new GestureDetector(this, new MyGestureListener());

		OnTouchListener mRootListener = new View.OnTouchListener() {
			@SuppressLint("NewApi")
			@Override
			public boolean onTouch(View v, MotionEvent event) {

				// Taps and pans go to the gesture detector only while neither a pinch nor a page
				// scroll is running, and pinches go to the scale detector whenever the pager is
				// not scrolling.
				if (!mOnScale && !mOnPagerScoll) {
					mGestureDetector.onTouchEvent(event);
				}
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR_MR1 && !mOnPagerScoll) {
					mScaleGestureDetector.onTouchEvent(event);
				}

				ImageViewTouch img = getCurrentImageView();
				if (img != null && !mOnScale) {
					Matrix m = img.getImageViewMatrix();
					// The bitmap bounds mapped through the image matrix give its on-screen extent;
					// on a 1080 px wide view, an image spanning -200 to 1400 overflows both sides,
					// so the pager gets no event and the drag pans the image.
					RectF rect = new RectF(0, 0, img.mBitmapDisplayed
							.getBitmap().getWidth(), img.mBitmapDisplayed
							.getBitmap().getHeight());

					m.mapRect(rect);
					// 图片超出左右两边时不交给ViewPager翻页
					if ((rect.right > img.getWidth() + 0.1)
							&& (rect.left < -0.1)) {
					} else {
						// An ArrayIndexOutOfBoundsException from the pager's own touch handling is
						// caught and dropped.
						try {
							mViewPager.onTouchEvent(event);
						} catch (ArrayIndexOutOfBoundsException e) {

						}
					}
				}
				// Every event is consumed here, so the pager only sees what this listener
				// forwards.
				return true;
			}

		};
		rootView.setOnTouchListener(mRootListener);
	}

	private List<ImageView> arrImages;

	/**
	 * Pages come from bitmaps; each page is a new zoomable view tagged with its one-based page
	 * number.
	 */
	private class ImagePagerAdapter extends PagerAdapter {

		public Map<Integer, ImageViewTouch> views = new HashMap<Integer, ImageViewTouch>();

		public ImagePagerAdapter() {
		}

		@Override
		public int getCount() {
			return bitmaps.size();
		}

		@Override
		public Object instantiateItem(View container, int position) {
			ViewGroup.LayoutParams layoutParamsWW = new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			ImageViewTouch imageView = new ImageViewTouch(
					CampaignSignUpActivity.this);
			imageView.setLayoutParams(layoutParamsWW);
			imageView.setFocusableInTouchMode(true);
			Bitmap b = bitmaps.get(position);
			imageView.setImageBitmapResetBase(b, true);

			// The tag is the 1-based page number. onPageSelected copies it into nowView.
			imageView.setTag(position + 1);
			((ViewPager) container).addView(imageView);
			// views holds only live pages, since destroyItem removes them; getCurrentImageView
			// looks up the current page here.
			views.put(position, imageView);
			viewss.put(position, imageView);
			return imageView;
		}

		@Override
		public void destroyItem(View container, int position, Object object) {
			ImageViewTouch view = (ImageViewTouch) object;
			// Clearing the bitmap and the view's state before removal leaves no image held by a
			// destroyed page.
			view.setImageBitmapResetBase(null, true);
			view.clear();
			((ViewPager) container).removeView(view);
			views.remove(position);
		}

		@Override
		public void startUpdate(View container) {
		}

		@Override
		public void finishUpdate(View container) {
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public Parcelable saveState() {
			return null;
		}

		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {
		}
	}

	/**
	 * Keeps nowView and the "page/total" counter in step with the pager, and holds mOnPagerScoll
	 * while pages move so zoom gestures stay off.
	 */
	OnPageChangeListener mPageChangeListener = new OnPageChangeListener() {

		@Override
		public void onPageSelected(int position, int prePosition) {

			// The view comes from viewss, so a page is found even after destroyItem has dropped it
			// from the adapter's map.
			ImageView v = viewss.get(position);
			nowView = v.getTag() + "";
			show_image_count.setText(v.getTag() + "/" + arrImages.size());
			mViewPager.setCurrentItem(position);
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
			mOnPagerScoll = true;
		}

		@Override
		public void onPageScrollStateChanged(int state) {

			// Dragging sets the flag. Settling and idle release it.
			// onPageScrolled sets it again on every scroll frame.
			if (state == ViewPager.SCROLL_STATE_DRAGGING) {// 拖动中
				mOnPagerScoll = true;
			} else if (state == ViewPager.SCROLL_STATE_SETTLING) {// 自动滑动中
				mOnPagerScoll = false;
			} else {
				mOnPagerScoll = false;
			}
		}
	};

	/**
	 * onScale applies the pinch live and records the target scale and focus point; onScaleEnd
	 * brings a scale past mMaxZoom or below mMinZoom back to that bound with an animation, centers
	 * the image, and clears mOnScale after 300 ms, so pans and page turns stay off during that
	 * time.
	 */
	private class MyOnScaleGestureListener extends
			ScaleGestureDetector.SimpleOnScaleGestureListener {

		float currentScale;
		float currentMiddleX;
		float currentMiddleY;

		@Override
		public void onScaleEnd(ScaleGestureDetector detector) {
			ImageViewTouch img = getCurrentImageView();
			if (img != null) {
				if (currentScale > img.mMaxZoom) {
					img.zoomToNoCenterWithAni(currentScale / img.mMaxZoom,
							1f, currentMiddleX, currentMiddleY);
					currentScale = img.mMaxZoom;
					img.zoomToNoCenterValue(
							currentScale, currentMiddleX, currentMiddleY);
				} else if (currentScale < img.mMinZoom) {
					img.zoomToNoCenterWithAni(
							currentScale, img.mMinZoom, currentMiddleX,
							currentMiddleY);
					currentScale = img.mMinZoom;
					img.zoomToNoCenterValue(
							currentScale, currentMiddleX, currentMiddleY);
				} else {
					img.zoomToNoCenter(currentScale, currentMiddleX,
							currentMiddleY);
				}
				img.center(true, true);
				img.postDelayed(new Runnable() {
					@Override
					public void run() {
						mOnScale = false;
					}
				}, 300);
			}
		}

		@Override
		public boolean onScaleBegin(ScaleGestureDetector detector) {
			mOnScale = true;
			return true;
		}

		@Override
		public boolean onScale(ScaleGestureDetector detector, float mx, float my) {

			ImageViewTouch img = getCurrentImageView();
			if (img != null) {
				// The new scale is the current scale times the pinch factor, for example 1.5 * 1.2
				// = 1.8.
				float ns = img.getScale() * detector.getScaleFactor();
				currentScale = ns;
				currentMiddleX = mx;
				currentMiddleY = my;
				if (detector.isInProgress()) {
					img.zoomToNoCenter(ns, mx, my);
				}
			}
			return true;
		}
	}

	private class MyGestureListener extends
			GestureDetector.SimpleOnGestureListener {

		@Override
		public boolean onUp(MotionEvent e) {
			return super.onUp(e);
		}

		@Override
		public boolean onSingleTapConfirmed(MotionEvent e) {
			return true;
		}

		/**
		 * When mBaseZoom is below 1, a double tap toggles between scale 1 and 3x at the tap point
		 * with 2 as the threshold; otherwise it toggles around the midpoint of min and max, so
		 * with min 1 and max 4 a scale of 3 returns to 1 and a scale of 1 zooms to 4 at the tap.
		 */
		@Override
		public boolean onDoubleTap(MotionEvent e) {
			if (mPaused) {
				return false;
			}
			ImageViewTouch imageView = getCurrentImageView();
			if (imageView != null) {
				if (imageView.mBaseZoom < 1f) {
					if (imageView.getScale() > 2f) {
						imageView.zoomTo(1f);
					} else {
						imageView.zoomToPoint(3f, e.getX(), e.getY());
					}
				} else {
					if (imageView.getScale() > (imageView.mMinZoom + imageView.mMaxZoom) / 2f) {
						imageView.zoomTo(imageView.mMinZoom);
					} else {
						imageView.zoomToPoint(imageView.mMaxZoom, e.getX(), e.getY());
					}
				}
			}
			return true;
		}

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
				float distanceY) {
			// While a pinch is running, scroll events are consumed without panning.
			if (mOnScale) {
				return true;
			}
			if (mPaused) {
				return false;
			}
			ImageViewTouch imageView = getCurrentImageView();
			if (imageView != null) {
				// The image is moved by the negated scroll distances, then centered again.
				imageView.panBy(-distanceX, -distanceY);
				imageView.center(true, true);
				imageView.center(true, true);
			}
			return true;
		}
	}

	/**
	 * 删除当前图片
	 * 
	 */
	private void deleteImage() {
		// Asks for confirmation; "是" marks the shown photo deleted, rebuilds the pager lists and
		// adapter, and picks the page to show.
		LinearLayout layout = (LinearLayout) LayoutInflater.from(this).inflate(
				R.layout.tuichu_login, null);
		dialog = new AlertDialog.Builder(this).create();
		/**
		 * 获得窗体的大小
		 */
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int windowWidth = dm.widthPixels;
		// The dialog is shown before its window is set to four fifths of the screen width and
		// given the inflated layout.
		dialog.show();
		WindowManager.LayoutParams params = dialog.getWindow()
				.getAttributes();
		params.width = windowWidth * 4 / 5;
		dialog.getWindow().setAttributes(params);
		dialog.getWindow().setContentView(layout);
		TextView update_number = (TextView) layout
				.findViewById(R.id.update_number);
		update_number.setText("要删除这张图片吗？");
		TextView no_tuichu = (TextView) layout.findViewById(R.id.no_tuichu);
		no_tuichu.setText("否");
		TextView queding_tuichu = (TextView) layout
				.findViewById(R.id.queding_tuichu);
		queding_tuichu.setText("是");
		no_tuichu.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		queding_tuichu.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// While pages exist, the delete goes ahead; with none left, both the dialog and
				// the viewer close.
				if (arrImages.size() >= 1) {
					// temp (nowView - 1) places the counter below. The photo deleted is the one on
					// the page shown, whose image is tagged with its allPhotoInfos index + 1.
					int temp = Integer.parseInt(nowView) - 1;
					allPhotoInfos.get((Integer) arrImages.get(
							mViewPager.getCurrentItem()).getTag() - 1).setState(2);
					bitmaps.clear();
					arrImages = new ArrayList<ImageView>();
					for (int i = 1; i < allPhotoInfos.size(); i++) {
						if (allPhotoInfos.get(i).getState() == 1) {
							ImageView imageView = new ImageView(
									CampaignSignUpActivity.this);
							Bitmap bitmap = allPhotoInfos.get(i).getBitmap() != null
									? allPhotoInfos.get(i).getBitmap()
									: PictureUtil.compressImageFromFile(allPhotoInfos.get(i)
											.getPath_absolute());
							imageView.setImageBitmap(bitmap);
							imageView.setTag(i + 1);
							arrImages.add(imageView);
							Bitmap image = ((BitmapDrawable) imageView
									.getDrawable()).getBitmap();
							bitmaps.add(image);
						}
					}
					mViewPager.setPageMargin(pagerMarginPixels);
					mPagerAdapter = new ImagePagerAdapter();
					mViewPager.setAdapter(mPagerAdapter);
					mViewPager.setOnPageChangeListener(mPageChangeListener);
					// currentPic is 0, so the pager starts on the first page before the choice
					// below may move it.
					mViewPager.setCurrentItem(currentPic);
					setupOnTouchListeners(mViewPager);

					// With four photos and page 3 shown, temp is 2 and three remain, so page index
					// 2 shows "3/3"; from page 4, temp 3 exceeds the new count and only the text
					// becomes "3/3"; from page 2, temp is 1 and the counter shows "1/3" on the
					// first page.
					if (temp != 1 && temp + 1 <= arrImages.size()) {
						mViewPager.setCurrentItem(temp);
						show_image_count.setText((temp + 1) + "/"
								+ arrImages.size());
					} else if (temp + 1 > arrImages.size()) {
						show_image_count.setText((arrImages.size()) + "/"
								+ arrImages.size());
					} else {
						show_image_count.setText("1" + "/" + arrImages.size());
					}
					dialog.dismiss();
				} else {
					dialog.dismiss();
					distancePopup.dismiss();
				}

			}
		});

		dialog.setCanceledOnTouchOutside(false);
	}

	/**
	 * GETs the field definitions for the activity; the response's getSignUpPropsJson holds a JSON
	 * array of SignUp entries, and any parse error is swallowed, so initData is not reached and
	 * the form stays without fields.
	 */
	private void getActivityRegistration(String acticityId) {
		String[] param1 = { "method", "siteId", "ActivityID" };
		Object[] param2 = { "activityRegistration", MConfig.SITE_ID, acticityId };
		final RequestParams params = BaseSendRequest.appendParams(
				BaseSendRequest.toStringsArray(param1),
				BaseSendRequest.toStringsArray(param2));
		HttpUtil.get(MConfig.API_URL, params,
				new AsyncHttpResponseHandler() {
					@Override
					public void onStart() {
						Log.v("url", MConfig.API_URL + "?" + params.toString());
					}

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							byte[] responseBody) {
						Log.v("message", new String(responseBody));
						try {
							SignUp signUps = JSONObject.parseObject(
									new String(responseBody), SignUp.class);
							if (signUps != null) {
								allSignUp = JSONArray.parseArray(
										signUps.getSignUpPropsJson(),
										SignUp.class);
								initData();
							}
						} catch (Exception e) {
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							byte[] responseBody, Throwable error) {
						error.printStackTrace();
					}

					@Override
					public void onFinish() {
					}
				});
	}

	/**
	 * Inflates a new row on every getView call, and each row's EditText writes its text back into
	 * textAndEdit at that row's position.
	 */
	class EditAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return textAndEdit.size();
		}

		@Override
		public Object getItem(int position) {
			return textAndEdit.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			Holder holder = new Holder();
			View view = LayoutInflater.from(CampaignSignUpActivity.this).inflate(
					R.layout.item_edit, null);
			ViewUtils.inject(holder, view);
			view.setTag(holder);
			holder.text_view.setText(textAndEdit.get(position).getTextName());
			holder.edit_text.setHint(textAndEdit.get(position).getEditHint());
			holder.edit_text.addTextChangedListener(new TextWatcher() {

				@Override
				public void onTextChanged(CharSequence s, int start,
						int before, int count) {

				}

				@Override
				public void beforeTextChanged(CharSequence s, int start,
						int count, int after) {
				}

				@Override
				public void afterTextChanged(Editable s) {
					Log.v("addnewuser", s.toString());
					textAndEdit.get(position).setEditName(s.toString());
				}
			});
			return view;
		}

		class Holder {
			@ViewInject(R.id.text_view)
			private TextView text_view;

			@ViewInject(R.id.edit_text)
			private EditText edit_text;
		}
	}

	/**
	 * Compresses the bitmap, encodes it as JPEG at quality 60, Base64-encodes the bytes and posts
	 * them as data with method uploadImage; each returned url is appended to picurls, and onFinish
	 * moves the chain to the next photo.
	 */
	public void upload(Bitmap upbitmap, int count) {

		Bitmap bitmap1 = PictureUtil.compressBmpFromBmp(upbitmap);
		ByteArrayOutputStream stream = new ByteArrayOutputStream();
		bitmap1.compress(CompressFormat.JPEG, 60, stream);
		byte[] b = stream.toByteArray();
		// 将图片流以字符串形式存储下来
		String file = new String(Base64Coder.encodeLines(b));
		String[] param1 = { "method", "siteId", "data" };
		Object[] param2 = { "uploadImage", MConfig.SITE_ID, file };
		final RequestParams params = BaseSendRequest.appendParams(
				BaseSendRequest.toStringsArray(param1),
				BaseSendRequest.toStringsArray(param2));

		BaseUtility.postAsynTask(MConfig.API_URL, params,
				new MyIAsynTask() {

					@Override
					public void updateUI(Map<String, String> map) {
						if (map != null) {
							try {
								successCount++;
								picurls.add(map.get("url"));
							} catch (Exception e) {
							}
						}
					}

					public void onFinish() {

						// With the add tile plus two photos the size is 3: uploads run at 1 and 2,
						// then nowCount reaches 3 and the form is submitted.
						nowCount = nowCount + 1;
						if (nowCount < getSelectPhotoInfos().size()) {
							if (getSelectPhotoInfos().get(nowCount).getBitmap() != null) {
								Bitmap bitmap = getSelectPhotoInfos().get(
										nowCount).getBitmap();
								upload(bitmap, nowCount);
							} else {
								ImageView logo = new ImageView(
										CampaignSignUpActivity.this);
								setImage(logo, getSelectPhotoInfos().get(
										nowCount).getPath_file(), nowCount);
							}
						} else {
							try {
								addLineActivityPlayer();
							} catch (Exception e) {
								e.printStackTrace();
								ToastUtil.showToast(
										CampaignSignUpActivity.this, "报名失败");
							}
						}
					}

					@Override
					public void error(Throwable throwable) {
					}
				});

	}

	/**
	 * Loads the bitmap from the given local or network path and uploads it at the current
	 * nowCount.
	 */
	private void setImage(final ImageView logo, String href, int count) {
		Bitmap bitmap = Utility.GetLocalOrNetBitmap(href);
		upload(bitmap, nowCount);
	}

	/**
	 * Image URLs returned by the uploads, in upload order; cleared at the start of each submit.
	 */
	private List<String> picurls = new ArrayList<String>();

	/**
	 * Posts the sign-up with each form field keyed by its display name, plus the sex and joined
	 * image URLs; a Status of "1" in the response closes the screen, and any other answer toasts a
	 * failure.
	 */
	private void addLineActivityPlayer() throws Exception {
		// 活动报名，返回 Status 为 1 时报名成功
		RequestParams params = new RequestParams();
		params.put("method", "addLineActivityPlayer");
		params.put("ActivityID", activityId);
		params.put("UserName", mUserName);
		for (TextAndEdit t : textAndEdit) {
			// A required field left empty stops the sign-up with the field's own message.
			if (t.isRequired() && TextUtils.isEmpty(t.getEditName())) {
				ToastUtil.showToast(CampaignSignUpActivity.this, t.getEmptyMessage());
				LoadingProgress.hideProgressDialog();
				return;
			}
			params.put(t.getTextName(), t.getEditName());
		}
		// 1 posts "男" and 2 posts "女"; 0 posts nothing.
		if (sexState > 0) {
			switch (sexState) {
			case 1:
				params.put("性别", "男");
				break;
			case 2:
				params.put("性别", "女");
				break;
			default:
				break;
			}
		}
		// URLs are joined with commas, so ["a", "b"] becomes "a,b".
		if (picurls != null && picurls.size() > 0) {
			String pic = "";
			for (int i = 0; i < picurls.size(); i++) {
				if (TextUtils.isEmpty(pic)) {
					pic = picurls.get(i);
				} else {
					pic = pic + "," + picurls.get(i);
				}
			}
			params.put("img", pic);
		}
		BaseUtility.postAsynTask(MConfig.API_URL, params,
				new MyIAsynTask() {

					@Override
					public void updateUI(Map<String, String> map) {
						if (map != null) {
							if (map.get("Status").equals("1")) {
								BaseUtility.Toast(CampaignSignUpActivity.this,"报名成功");
								CampaignSignUpActivity.this.finish();
							} else {
								BaseUtility.Toast(CampaignSignUpActivity.this,"报名失败");
							}
						} else {
							BaseUtility.Toast(CampaignSignUpActivity.this,"报名失败");
						}
					}

					@Override
					public void onFinish() {
						// Hides the progress dialog shown when the submit button was pressed.
						LoadingProgress.hideProgressDialog();
					}

					@Override
					public void error(Throwable throwable) {
					}
				});
	}
}
