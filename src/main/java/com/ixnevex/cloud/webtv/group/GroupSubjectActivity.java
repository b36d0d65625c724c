/*
 * Holds view references for a topic detail screen: the list, input bar, face and picture panels,
 * loading and failure views, and the title. setUpDatas labels the title and hands six of these
 * views to Utility.setUpBottomPanels.
 */
package com.ixnevex.cloud.webtv.group;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dylan.uiparts.listview.DragListView;
import com.ixnevex.cloud.webtv.utils.Utility;
import com.ixnevex.cloud.webtv.widgets.HorizontalListView;

public class GroupSubjectActivity extends Activity {

	LinearLayout indicatorLayout;
	HorizontalListView picturesListView;
	TextView turnPageTv;
	TextView floorHostTv;
	ImageView addPicImg;
	EditText editText;
	Button faceBtn;
	RelativeLayout editLayout1;
	FrameLayout moreContainerLayout;
	ViewPager faceViewPager;
	TextView bottomPicHitTextView;
	TextView picNumTextView;
	Button sendBtn;
	View bottomMoreLayout;
	LinearLayout picNumLayout;
	View bottomContainerLayout;
	TextView loadingTipsTv;
	TextView failedTv;
	TextView titleNameTv;
	RelativeLayout mLoadingIconLayout;
	TextView editTextView;
	Button addBtn;
	View bottomPicLayout;
	LinearLayout titleLayout;
	View failedLayout;
	RelativeLayout editLayout2;
	Button titleRightBtn;
	DragListView mListView;
	CheckBox likeCb;
	View bottomFaceLayout;
	View mLoadingLayout;
	CheckBox collectCb;
	ImageView addAddImg;
	View moreLayout;

	/**
	 * The title reads 话题详情 ("topic detail"). The fields passed on must already point at views, or
	 * this throws NullPointerException.
	 */
	void setUpDatas() {
		titleNameTv.setText("话题详情");
		Utility.setUpBottomPanels(mLoadingLayout, failedLayout, bottomFaceLayout, bottomPicLayout, faceBtn, addBtn);
	}

	/**
	 * Keeps the default back behaviour.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
}
