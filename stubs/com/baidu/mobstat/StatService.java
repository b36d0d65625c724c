/* Stand-in for the analytics service's StatService: page visits are not reported anywhere. */
package com.baidu.mobstat;

import android.content.Context;

public class StatService {

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}
}
