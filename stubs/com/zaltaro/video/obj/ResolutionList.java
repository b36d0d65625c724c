/* Stand-in for the video player library's ResolutionList: the resolutions of a video and the one that plays; the player moves index when another is chosen. */
package com.zaltaro.video.obj;

import java.util.ArrayList;
import java.util.List;

public class ResolutionList {

	public final List<ResolutionObj> resolutions;
	public int index;

	public ResolutionList(List<ResolutionObj> resolutions, int startIndex) {
		// A copy: the caller reuses and clears its list for the next video.
		this.resolutions = new ArrayList<ResolutionObj>(resolutions);
		this.index = startIndex;
	}

	public ResolutionObj getCurrent() {
		return resolutions.get(index);
	}
}
