/* Stand-in for the com.lgx.upload.library picker state shared with its caller. */
package com.lgx.upload.library.image.utils;

import java.util.ArrayList;
import java.util.List;

public class BitmapUtil {

	/** How many pictures the caller holds already; the picker lets 9 minus this many be ticked. */
	public static int imageCount;

	/** The pictures the picker returned last. */
	public static List<PhotoInfo> getPhotoInfos = new ArrayList<PhotoInfo>();
}
