/* Stand-in for the R class of the com.lgx.base.library library: it carries the app's values for the same names. */
package com.lgx.base.library;

public final class R {
	public static final class id {
		public static final int title = 0x7f0a00cc;
	}
	public static final class color {
		public static final int video_detail_title_color = 0x7f07003c;
	}
}
