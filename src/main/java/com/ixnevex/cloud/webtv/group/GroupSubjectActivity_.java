/*
 * Subclasses GroupSubjectActivity to set the subject-detail layout during creation, fill the
 * parent's view fields from that layout and then start the parent's own setup through setUpDatas.
 * Every setContentView overload ends in the same binding step, so fields are set whichever
 * overload is used, and calling it again rebinds them and runs setUpDatas again. Below the Eclair
 * SDK level the back key is routed to onBackPressed. The nested builder wraps an Intent aimed at
 * this class and starts it from a given Context.
 */
package com.ixnevex.cloud.webtv.group;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dylan.uiparts.listview.DragListView;
import com.googlecode.androidannotations.api.SdkVersionHelper;
import com.ixnevex.cloud.webtv.ningxiang.R;
import com.ixnevex.cloud.webtv.widgets.HorizontalListView;

public final class GroupSubjectActivity_ extends GroupSubjectActivity
{


  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The init hook runs before the parent's onCreate, but the layout is set only after it
    // returns, so the view fields are still unset while the parent's onCreate runs.
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_group_subject_deail_layout);
  }

  private void init_(Bundle savedInstanceState) {
  }

  @Override
  public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
    // Only on SDK levels below Eclair does a first, non-repeated back press call onBackPressed
    // here; either way the event still goes on to the parent's onKeyDown.
    if ((SdkVersionHelper.getSdkInt()<android.os.Build.VERSION_CODES.ECLAIR)&&(keyCode == android.view.KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
      onBackPressed();
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    afterSetContentView_();
  }

  @Override
  public void setContentView(android.view.View view, android.view.ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    afterSetContentView_();
  }

  @Override
  public void setContentView(android.view.View view) {
    super.setContentView(view);
    afterSetContentView_();
  }

  /**
   * Binding must finish before setUpDatas, which runs last so it can use these fields; an id
   * missing from the layout leaves its field null, and a view of another type makes the cast
   * throw.
   */
  private void afterSetContentView_() {
    this.indicatorLayout = ((LinearLayout) findViewById(R.id.face_indicator_layout));
    this.picturesListView = ((HorizontalListView) findViewById(R.id.post_comment_bottom_pictures_horizontallistview));
    this.turnPageTv = ((TextView) findViewById(R.id.more_layout_turn_page_tv));
    this.floorHostTv = ((TextView) findViewById(R.id.more_layout_floor_host_tv));
    this.addPicImg = ((ImageView) findViewById(R.id.post_more_add_pic));
    this.editText = ((EditText) findViewById(R.id.group_subject_detail_edit));
    this.faceBtn = ((Button) findViewById(R.id.group_subject_detail_face_btn));
    this.editLayout1 = ((RelativeLayout) findViewById(R.id.group_subject_detail_edit_layout1));
    this.moreContainerLayout = ((FrameLayout) findViewById(R.id.more_container_layout));
    this.faceViewPager = ((ViewPager) findViewById(R.id.face_viewpager));
    this.bottomPicHitTextView = ((TextView) findViewById(R.id.post_comment_bottom_pictures_textview));
    this.picNumTextView = ((TextView) findViewById(R.id.post_more_pictures_num_tv));
    this.sendBtn = ((Button) findViewById(R.id.group_subject_detail_send_btn));
    this.bottomMoreLayout = findViewById(R.id.post_comment_bottom_more_layout);
    this.picNumLayout = ((LinearLayout) findViewById(R.id.post_more_pictures_num_layout));
    this.bottomContainerLayout = findViewById(R.id.post_comment_bottom_content_layout);
    this.loadingTipsTv = ((TextView) findViewById(R.id.loading_chinese));
    this.failedTv = ((TextView) findViewById(R.id.loading_failed_tips_tv));
    // This id comes from the base library's resource class, not the app's own R.
    this.titleNameTv = ((TextView) findViewById(com.lgx.base.library.R.id.title));
    this.mLoadingIconLayout = ((RelativeLayout) findViewById(R.id.mLoadingIconLayout));
    this.editTextView = ((TextView) findViewById(R.id.group_subject_detail_edit_tv));
    this.addBtn = ((Button) findViewById(R.id.group_subject_detail_add_btn));
    this.bottomPicLayout = findViewById(R.id.post_comment_bottom_pic_layout);
    this.titleLayout = ((LinearLayout) findViewById(R.id.title_layout));
    this.failedLayout = findViewById(R.id.mLoadingFailedLayout);
    this.editLayout2 = ((RelativeLayout) findViewById(R.id.group_subject_detail_edit_layout2));
    this.titleRightBtn = ((Button) findViewById(R.id.title_right));
    this.mListView = ((DragListView) findViewById(R.id.group_subject_detail_listView));
    this.likeCb = ((CheckBox) findViewById(R.id.group_subject_detail_like_btn));
    this.bottomFaceLayout = findViewById(R.id.post_comment_bottom_face_layout);
    this.mLoadingLayout = findViewById(R.id.mLoadinglayout);
    this.collectCb = ((CheckBox) findViewById(R.id.more_layout_collect_cb));
    this.addAddImg = ((ImageView) findViewById(R.id.post_more_add_add));
    this.moreLayout = findViewById(R.id.more_layout);
    setUpDatas();
  }

  /**
   * Entry point for launching this screen, for example intent(ctx).flags(f).start().
   */
  public static GroupSubjectActivity_.IntentBuilder_ intent(Context context) {
    return new GroupSubjectActivity_.IntentBuilder_(context);
  }

  public static class IntentBuilder_ {

    private Context context_;
    private final Intent intent_;

    public IntentBuilder_(Context context) {
      context_ = context;
      intent_ = new Intent(context, GroupSubjectActivity_.class);
    }

    public Intent get() {
      return intent_;
    }

    public GroupSubjectActivity_.IntentBuilder_ flags(int flags) {
      // setFlags replaces any flags set before, so repeated calls keep only the last value.
      intent_.setFlags(flags);
      return this;
    }

    public void start() {
      context_.startActivity(intent_);
    }

    public void startForResult(int requestCode) {
      // A result can come back only when the context is an Activity; any other context falls back
      // to a plain start, and requestCode is then ignored.
      if (context_ instanceof Activity) {
        ((Activity) context_).startActivityForResult(intent_, requestCode);
      } else {
        context_.startActivity(intent_);
      }
    }


  }

}
