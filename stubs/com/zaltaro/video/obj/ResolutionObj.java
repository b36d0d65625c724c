/* Stand-in for the video player library's ResolutionObj: one resolution of a video, its format name and its url. */
package com.zaltaro.video.obj;

public class ResolutionObj {

	public final String format;
	public final String url;

	public ResolutionObj(String format, String url) {
		this.format = format;
		this.url = url;
	}
}
