/* Stand-in for the video player library's MediaObj: a video's title and resolutions; online tells a network url from a file path. */
package com.zaltaro.video.obj;

public class MediaObj {

	public final String title;
	public final ResolutionList resolutionList;
	public final boolean online;

	public MediaObj(String title, ResolutionList resolutionList, boolean online) {
		this.title = title;
		this.resolutionList = resolutionList;
		this.online = online;
	}
}
