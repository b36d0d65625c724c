package com.ixnevex.cloud.webtv.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixnevex.cloud.webtv.ningxiang.R;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * A popup at the bottom of the parent that lists the share targets. A tap tells the listener and
 * hands the title, text and url to Android's share.
 */
public class SharePopWindow extends PopupWindow {

	public interface SharePopWindowClickListener {
		void onClick(SHARE_MEDIA share_MEDIA);
	}

	private Context mContext;
	private View mParent;
	private SharePopWindowClickListener mListener;
	private String mUrl;
	private String mTitle;
	private String mContent;

	public SharePopWindow(Context context, View parent) {
		super(context);
		mContext = context;
		mParent = parent;
		LinearLayout list = new LinearLayout(context);
		list.setOrientation(LinearLayout.VERTICAL);
		list.setBackgroundColor(Color.WHITE);
		for (final SHARE_MEDIA media : SHARE_MEDIA.values()) {
			TextView item = new TextView(context);
			item.setText(media.label);
			item.setTextSize(17);
			item.setPadding(30, 25, 30, 25);
			item.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					share(media);
				}
			});
			list.addView(item);
		}
		setContentView(list);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setFocusable(true);
		setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		setAnimationStyle(R.style.popupanimation);
	}

	public void setOnSharePopWindowClickListener(SharePopWindowClickListener listener) {
		mListener = listener;
	}

	/** Shows the targets for this article; Android's share sends text, so the image is not sent. */
	public void showShareWindow(String url, String title, String content, String image) {
		mUrl = url;
		mTitle = title;
		mContent = content;
		showAtLocation(mParent, Gravity.BOTTOM, 0, 0);
	}

	public void hideShareWindow() {
		dismiss();
	}

	private void share(SHARE_MEDIA media) {
		dismiss();
		if (mListener != null) {
			mListener.onClick(media);
		}
		Intent send = new Intent(Intent.ACTION_SEND);
		send.setType("text/plain");
		send.putExtra(Intent.EXTRA_SUBJECT, mTitle);
		send.putExtra(Intent.EXTRA_TEXT, mTitle + "\n" + mContent + "\n" + mUrl);
		mContext.startActivity(Intent.createChooser(send, media.label));
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Android's share returns no sign-in results, so there is nothing to handle here.
	}
}
