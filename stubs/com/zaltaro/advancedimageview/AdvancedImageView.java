/* Stand-in for the advanced-image library's AdvancedImageView: an ImageView that loads its picture from a URL. */
package com.zaltaro.advancedimageview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

public class AdvancedImageView extends ImageView {

	public AdvancedImageView(Context context) {
		super(context);
	}

	public AdvancedImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setNetImage(String url) {
		ImageLoader.getInstance().displayImage(url, this);
	}
}
