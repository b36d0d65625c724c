/* Stand-in for the R class of the com.dylan.uiparts library: it carries the app's values for the same names. */
package com.dylan.uiparts;

public final class R {
	public static final class color {
		public static final int transparent = 0x7f070026;
	}
	public static final class drawable {
		public static final int ic_launcher = 0x7f020142;
	}
}
