/* Stand-in for the video player library's AdvancedVideoView: keeps the media it is given and plays the current resolution's url through android.widget.VideoView, with a fullscreen button and a resolution chooser. */
package com.zaltaro.video;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.zaltaro.advancedvideoview.R;
import com.zaltaro.video.listener.FullscreenListener;
import com.zaltaro.video.obj.MediaObj;
import com.zaltaro.video.obj.ResolutionObj;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AdvancedVideoView extends RelativeLayout {

	private VideoView mVideoView;
	private ProgressBar mLoadingView;
	private ImageButton mFullScreenButton;
	private TextView mResolutionView;
	private ListView mResolutionList;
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

		mFullScreenButton = new ImageButton(getContext());
		mFullScreenButton.setId(R.id.full_screen_btn);
		mFullScreenButton.setImageResource(R.drawable.full_screen);
		mFullScreenButton.setBackgroundResource(R.color.resolution);
		mFullScreenButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				toggleFullScreen();
			}
		});
		LayoutParams fullScreenParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		fullScreenParams.addRule(ALIGN_PARENT_RIGHT);
		fullScreenParams.addRule(ALIGN_PARENT_BOTTOM);
		addView(mFullScreenButton, fullScreenParams);

		// The current resolution's name; a tap shows or hides the list of all the media's resolutions.
		mResolutionView = new TextView(getContext());
		mResolutionView.setId(R.id.resolution);
		mResolutionView.setBackgroundResource(R.color.resolution);
		mResolutionView.setTextColor(getResources().getColor(R.color.resolution_txt));
		mResolutionView.setGravity(Gravity.CENTER);
		mResolutionView.setPadding(24, 0, 24, 0);
		mResolutionView.setVisibility(GONE);
		mResolutionView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				mResolutionList.setVisibility(mResolutionList.getVisibility() == VISIBLE ? GONE : VISIBLE);
			}
		});
		LayoutParams resolutionParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		resolutionParams.addRule(LEFT_OF, R.id.full_screen_btn);
		resolutionParams.addRule(ALIGN_TOP, R.id.full_screen_btn);
		resolutionParams.addRule(ALIGN_BOTTOM, R.id.full_screen_btn);
		addView(mResolutionView, resolutionParams);

		mResolutionList = new ListView(getContext());
		mResolutionList.setId(R.id.resolution_list);
		mResolutionList.setBackgroundResource(R.color.resolution);
		mResolutionList.setVisibility(GONE);
		mResolutionList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				chooseResolution(position);
			}
		});
		LayoutParams listParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		listParams.addRule(ABOVE, R.id.resolution);
		listParams.addRule(ALIGN_RIGHT, R.id.resolution);
		addView(mResolutionList, listParams);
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
		load();
		List<String> formats = new ArrayList<String>();
		for (ResolutionObj resolution : media.resolutionList.resolutions) {
			formats.add(resolution.format);
		}
		mResolutionList.setAdapter(new ArrayAdapter<String>(getContext(), R.layout.listitem_resolution, formats));
		mResolutionList.setVisibility(GONE);
		mResolutionView.setVisibility(VISIBLE);
		showLoadingView(showLoading);
		if (play) {
			mVideoView.start();
		}
	}

	/** Sets the video to the current resolution's url and shows that resolution's name. */
	private void load() {
		ResolutionObj current = mMedia.resolutionList.getCurrent();
		mVideoView.setVideoURI(mMedia.online ? Uri.parse(current.url) : Uri.fromFile(new File(current.url)));
		mResolutionView.setText(current.format);
	}

	/** Makes the resolution at position the current one and plays its url from where the video is now. */
	private void chooseResolution(int position) {
		int playedTo = mVideoView.getCurrentPosition();
		mMedia.resolutionList.index = position;
		load();
		mResolutionList.setVisibility(GONE);
		showLoadingView(true);
		mVideoView.seekTo(playedTo);
		mVideoView.start();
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
		mFullScreenButton.setImageResource(mFullScreen ? R.drawable.full_screen_cancel : R.drawable.full_screen);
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
