/* Stand-in for the dylan common library's ScaleConversion: dip to pixels by the display density. */
package com.dylan.common.utils;

import android.content.Context;

public class ScaleConversion {

	public static int dip2px(Context context, float dip) {
		return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
	}
}
