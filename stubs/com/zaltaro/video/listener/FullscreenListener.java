/* Stand-in for the video player library's FullscreenListener: told when the player enters or leaves fullscreen. */
package com.zaltaro.video.listener;

public interface FullscreenListener {

	void onFullscreen();

	void onCancelFullscreen();
}
