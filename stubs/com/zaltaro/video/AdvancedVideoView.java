/* Stand-in for the video player library's AdvancedVideoView: keeps the media it is given and plays the current resolution's url through android.widget.VideoView. */
package com.zaltaro.video;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import com.zaltaro.video.listener.FullscreenListener;
import com.zaltaro.video.obj.MediaObj;

import java.io.File;

public class AdvancedVideoView extends RelativeLayout {

	private VideoView mVideoView;
	private ProgressBar mLoadingView;
	private MediaObj mMedia;
	private int mPosition;
	private boolean mFullScreen;
	private ViewGroup.LayoutParams mNormalLayoutParams;
	private FullscreenListener mFullscreenListener;

	public AdvancedVideoView(Context context) {
		super(context);
		createViews();
	}

	public AdvancedVideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		createViews();
	}

	private void createViews() {
		mVideoView = new VideoView(getContext());
		LayoutParams videoParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		videoParams.addRule(CENTER_IN_PARENT);
		addView(mVideoView, videoParams);
		mLoadingView = new ProgressBar(getContext());
		LayoutParams loadingParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		loadingParams.addRule(CENTER_IN_PARENT);
		addView(mLoadingView, loadingParams);
		mLoadingView.setVisibility(GONE);
	}

	/** Joins the player's events: the loading view goes once the video is ready or has failed. */
	public void init() {
		mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

			@Override
			public void onPrepared(MediaPlayer mp) {
				showLoadingView(false);
			}
		});
		mVideoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {

			@Override
			public boolean onError(MediaPlayer mp, int what, int extra) {
				showLoadingView(false);
				return true;
			}
		});
	}

	/**
	 * Keeps the media and loads its current resolution; play starts it, and showLoading shows the
	 * loading view until the video is ready.
	 */
	public void addMedia(MediaObj media, boolean play, boolean showLoading) {
		mMedia = media;
		mPosition = 0;
		String url = media.resolutionList.getCurrent().url;
		mVideoView.setVideoURI(media.online ? Uri.parse(url) : Uri.fromFile(new File(url)));
		showLoadingView(showLoading);
		if (play) {
			mVideoView.start();
		}
	}

	/** The media that plays now (null before addMedia). */
	public MediaObj getMedia() {
		return mMedia;
	}

	public void pause() {
		mVideoView.pause();
	}

	/** Back in front: seeks to where onPause left the video and, with play, starts it again. */
	public void onResume(boolean play) {
		if (mMedia != null) {
			mVideoView.seekTo(mPosition);
			if (play) {
				mVideoView.start();
			}
		}
	}

	public void onPause() {
		mPosition = mVideoView.getCurrentPosition();
		mVideoView.pause();
	}

	public void onDestory() {
		mVideoView.stopPlayback();
		mMedia = null;
	}

	public void showLoadingView(boolean show) {
		mLoadingView.setVisibility(show ? VISIBLE : GONE);
	}

	/** The screen turned: landscape plays fullscreen, portrait leaves it. */
	public void onConfigurationChanged() {
		boolean landscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
		if (landscape != mFullScreen) {
			toggleFullScreen();
		}
	}

	public boolean isFullScreen() {
		return mFullScreen;
	}

	/** Fullscreen takes the screen's height and hides the status bar; leaving it puts the old size back. */
	public void toggleFullScreen() {
		mFullScreen = !mFullScreen;
		if (mFullScreen) {
			mNormalLayoutParams = getLayoutParams();
			setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, getResources().getDisplayMetrics().heightPixels));
		} else {
			setLayoutParams(mNormalLayoutParams);
		}
		if (getContext() instanceof Activity) {
			if (mFullScreen) {
				((Activity) getContext()).getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
			} else {
				((Activity) getContext()).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
			}
		}
		if (mFullscreenListener != null) {
			if (mFullScreen) {
				mFullscreenListener.onFullscreen();
			} else {
				mFullscreenListener.onCancelFullscreen();
			}
		}
	}

	public void setOnFullScreenListener(FullscreenListener listener) {
		mFullscreenListener = listener;
	}
}
