/*
 * Adds view binding and intent building on top of PostPrivtateLetterActivity. onCreate runs the
 * empty init_ hook, then the superclass's onCreate, then inflates the private-letter layout. Every
 * setContentView overload goes through afterSetContentView_, which looks up each view into the
 * superclass's fields and then calls setUpData, so setUpData always sees the views already bound.
 * IntentBuilder_, returned by intent(), wraps an explicit Intent aimed at this class and launches
 * it from the caller's context.
 */
package com.ixnevex.cloud.webtv.personal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dylan.uiparts.listview.DragListView;
import com.ixnevex.cloud.webtv.ningxiang.R;
import com.ixnevex.cloud.webtv.widgets.HorizontalListView;

public final class PostPrivtateLetterActivity_ extends PostPrivtateLetterActivity {
    


    /**
     * init_ runs before super.onCreate, so anything it prepared would exist while the superclass
     * sets up; its body is empty.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // This goes through the override below, so views are bound and setUpData has run before
        // onCreate returns.
        setContentView(R.layout.activity_post_private_letter_layout);
    }

    private void init_(Bundle savedInstanceState) {
    }

    /**
     * findViewById returns null for an id absent from the inflated layout, and the cast lets null
     * through, so a mismatched layout shows up only when that field is used. The title view's id
     * comes from the library's resource class, not the app's.
     */
    private void afterSetContentView_() {
        failedLayout = findViewById(R.id.mLoadingFailedLayout);
        editLayout2 = (RelativeLayout) findViewById(R.id.group_subject_detail_edit_layout2);
        faceBtn = (Button) findViewById(R.id.group_subject_detail_face_btn);
        addBtn = (Button) findViewById(R.id.group_subject_detail_add_btn);
        mLoadingLayout = findViewById(R.id.mLoadinglayout);
        bottomFaceLayout = findViewById(R.id.post_comment_bottom_face_layout);
        likeCb = (CheckBox) findViewById(R.id.group_subject_detail_like_btn);
        titleNameTv = (TextView) findViewById(com.lgx.base.library.R.id.title);
        failedTv = (TextView) findViewById(R.id.loading_failed_tips_tv);
        bottomPicHitTextView = (TextView) findViewById(R.id.post_comment_bottom_pictures_textview);
        picturesListView = (HorizontalListView) findViewById(R.id.post_comment_bottom_pictures_horizontallistview);
        mListView = (DragListView) findViewById(R.id.group_subject_detail_listView);
        picNumTextView = (TextView) findViewById(R.id.post_more_pictures_num_tv);
        bottomMoreLayout = findViewById(R.id.post_comment_bottom_more_layout);
        addPicImg = (ImageView) findViewById(R.id.post_more_add_pic);
        editText = (EditText) findViewById(R.id.group_subject_detail_edit);
        bottomPicLayout = findViewById(R.id.post_comment_bottom_pic_layout);
        faceViewPager = (ViewPager) findViewById(R.id.face_viewpager);
        addAddImg = (ImageView) findViewById(R.id.post_more_add_add);
        indicatorLayout = (LinearLayout) findViewById(R.id.face_indicator_layout);
        picNumLayout = (LinearLayout) findViewById(R.id.post_more_pictures_num_layout);
        sendBtn = (Button) findViewById(R.id.group_subject_detail_send_btn);
        mLoadingIconLayout = (RelativeLayout) findViewById(R.id.mLoadingIconLayout);
        bottomContainerLayout = findViewById(R.id.post_comment_bottom_content_layout);
        loadingTipsTv = (TextView) findViewById(R.id.loading_chinese);
        titleRightBtn = (Button) findViewById(R.id.title_right);
        // Runs last so setUpData can rely on every field above; a second setContentView call
        // rebinds the views and runs it again.
        setUpData();
    }

    /**
     * All three overloads let the superclass install the content first, because findViewById can
     * only find views after that.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        afterSetContentView_();
    }

    @Override
    public void setContentView(View view, android.view.ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        afterSetContentView_();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        afterSetContentView_();
    }

    public static PostPrivtateLetterActivity_.IntentBuilder_ intent(Context context) {
        return new PostPrivtateLetterActivity_.IntentBuilder_(context);
    }

    public static class IntentBuilder_ {

        private Context context_;
        /**
         * The builder changes this one Intent in place, so an Intent taken from get() also
         * reflects later flags() calls.
         */
        private final Intent intent_;

        public IntentBuilder_(Context context) {
            context_ = context;
            intent_ = new Intent(context, PostPrivtateLetterActivity_.class);
        }

        public Intent get() {
            return intent_;
        }

        /**
         * setFlags replaces any flags set earlier instead of adding to them.
         */
        public PostPrivtateLetterActivity_.IntentBuilder_ flags(int flags) {
            intent_.setFlags(flags);
            return this;
        }

        public void start() {
            context_.startActivity(intent_);
        }

        /**
         * Only an Activity can receive a result; for any other context the intent is started
         * plainly, requestCode is dropped and no result comes back.
         */
        public void startForResult(int requestCode) {
            if (context_ instanceof Activity) {
                ((Activity) context_).startActivityForResult(intent_, requestCode);
            } else {
                context_.startActivity(intent_);
            }
        }

    }

}
