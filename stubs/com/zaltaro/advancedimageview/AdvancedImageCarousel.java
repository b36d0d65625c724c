/* Stand-in for the advanced-image library's AdvancedImageCarousel: net images in a ViewPager that turns by itself, with dots and a bottom view. */
package com.zaltaro.advancedimageview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class AdvancedImageCarousel extends FrameLayout {

	public interface OnCarouselListener {
		void onCarouselChange(int position);

		void onCarouselClick(int position);
	}

	private ViewPager mPager;
	private LinearLayout mDots;
	private ArrayList<String> mUrls = new ArrayList<String>();
	private OnCarouselListener mListener;
	private int mDefaultImage;
	private int mLoadingImage;
	private int mErrorImage;
	private float mAspectRatio;
	private ImageView.ScaleType mScaleType = ImageView.ScaleType.FIT_XY;
	private int mIntervalTime;

	private Runnable mTurn = new Runnable() {
		@Override
		public void run() {
			if (mUrls.size() > 1) {
				mPager.setCurrentItem((mPager.getCurrentItem() + 1) % mUrls.size());
			}
			postDelayed(this, mIntervalTime);
		}
	};

	public AdvancedImageCarousel(Context context) {
		super(context);
		mPager = new ViewPager(context);
		mPager.setAdapter(new Pages());
		mPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				showDot(position);
				if (mListener != null) {
					mListener.onCarouselChange(position);
				}
			}
		});
		addView(mPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		mDots = new LinearLayout(context);
		addView(mDots, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.RIGHT));
	}

	public void setDefaultImage(int drawableRes) {
		mDefaultImage = drawableRes;
	}

	public void setLoadingImage(int drawableRes) {
		mLoadingImage = drawableRes;
	}

	public void setErrorImage(int drawableRes) {
		mErrorImage = drawableRes;
	}

	/** Width divided by height; the height follows the width given by the parent. */
	public void setAspectRatio(float ratio) {
		mAspectRatio = ratio;
		requestLayout();
	}

	public void setScaleType(ImageView.ScaleType scaleType) {
		mScaleType = scaleType;
	}

	/** Turns to the next page every ms milliseconds; 0 stops. */
	public void setIntervalTime(int ms) {
		removeCallbacks(mTurn);
		mIntervalTime = ms;
		if (ms > 0) {
			postDelayed(mTurn, ms);
		}
	}

	public void setDotViewMargin(int left, int top, int right, int bottom) {
		((LayoutParams) mDots.getLayoutParams()).setMargins(left, top, right, bottom);
		mDots.requestLayout();
	}

	/** Lays the view over the bottom edge of the pages, under the dots. */
	public void addBottomView(View view) {
		addView(view, indexOfChild(mDots), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
	}

	public void setOnCarouselListener(OnCarouselListener listener) {
		mListener = listener;
	}

	public void addCarouselView(String imageUrl) {
		mUrls.add(imageUrl);
		View dot = new View(getContext());
		int size = (int) (6 * getResources().getDisplayMetrics().density + 0.5f);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
		params.leftMargin = size / 2;
		GradientDrawable circle = new GradientDrawable();
		circle.setShape(GradientDrawable.OVAL);
		dot.setBackgroundDrawable(circle);
		mDots.addView(dot, params);
		mPager.getAdapter().notifyDataSetChanged();
		showDot(mPager.getCurrentItem());
	}

	public void removeAllCarouselView() {
		mUrls.clear();
		mDots.removeAllViews();
		mPager.getAdapter().notifyDataSetChanged();
	}

	public int getCarouselCount() {
		return mUrls.size();
	}

	public int getCurrentPosition() {
		return mPager.getCurrentItem();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (mAspectRatio > 0) {
			int width = MeasureSpec.getSize(widthMeasureSpec);
			widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
			heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (width / mAspectRatio), MeasureSpec.EXACTLY);
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	private void showDot(int position) {
		for (int i = 0; i < mDots.getChildCount(); i++) {
			((GradientDrawable) mDots.getChildAt(i).getBackground()).setColor(i == position ? 0xffffffff : 0x80ffffff);
		}
	}

	private class Pages extends PagerAdapter {

		@Override
		public int getCount() {
			return mUrls.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public int getItemPosition(Object object) {
			return POSITION_NONE;
		}

		@Override
		public Object instantiateItem(ViewGroup container, final int position) {
			ImageView image = new ImageView(getContext());
			image.setScaleType(mScaleType);
			image.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (mListener != null) {
						mListener.onCarouselClick(position);
					}
				}
			});
			DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnLoading(mLoadingImage)
					.showImageForEmptyUri(mDefaultImage).showImageOnFail(mErrorImage).cacheInMemory(true).build();
			ImageLoader.getInstance().displayImage(mUrls.get(position), image, options);
			container.addView(image);
			return image;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}
	}
}
