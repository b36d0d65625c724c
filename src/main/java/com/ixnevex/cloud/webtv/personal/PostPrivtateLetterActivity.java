/*
 * Holds view references for a private-letter screen. setUpData sets the title from
 * R.string.private_letter and hands the loading, failure, face and picture panels, with the face
 * and add buttons, to Utility.setUpBottomPanels.
 */
package com.ixnevex.cloud.webtv.personal;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dylan.uiparts.listview.DragListView;
import com.ixnevex.cloud.webtv.ningxiang.R;
import com.ixnevex.cloud.webtv.utils.Utility;
import com.ixnevex.cloud.webtv.widgets.HorizontalListView;

public class PostPrivtateLetterActivity extends Activity {

	View failedLayout;
	RelativeLayout editLayout2;
	Button faceBtn;
	Button addBtn;
	View mLoadingLayout;
	View bottomFaceLayout;
	CheckBox likeCb;
	TextView titleNameTv;
	TextView failedTv;
	TextView bottomPicHitTextView;
	HorizontalListView picturesListView;
	DragListView mListView;
	TextView picNumTextView;
	View bottomMoreLayout;
	ImageView addPicImg;
	EditText editText;
	View bottomPicLayout;
	ViewPager faceViewPager;
	ImageView addAddImg;
	LinearLayout indicatorLayout;
	LinearLayout picNumLayout;
	Button sendBtn;
	RelativeLayout mLoadingIconLayout;
	View bottomContainerLayout;
	TextView loadingTipsTv;
	Button titleRightBtn;

	/**
	 * All six views passed on, and titleNameTv, must be set before this call, or it throws
	 * NullPointerException.
	 */
	void setUpData() {
		titleNameTv.setText(R.string.private_letter);
		Utility.setUpBottomPanels(mLoadingLayout, failedLayout, bottomFaceLayout, bottomPicLayout, faceBtn, addBtn);
	}
}
