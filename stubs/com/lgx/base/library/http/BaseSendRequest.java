/* Stand-in for the com.lgx.base.library request helper: builds loopj request parameters from parallel arrays. */
package com.lgx.base.library.http;

import com.loopj.android.http.RequestParams;

public class BaseSendRequest {

	/** Each element as a string. */
	public static String[] toStringsArray(Object[] values) {
		String[] s = new String[values.length];
		for (int i = 0; i < values.length; i++) {
			s[i] = String.valueOf(values[i]);
		}
		return s;
	}

	/** Parameters keys[i]=values[i]. */
	public static RequestParams appendParams(String[] keys, String[] values) {
		RequestParams params = new RequestParams();
		for (int i = 0; i < keys.length; i++) {
			params.put(keys[i], values[i]);
		}
		return params;
	}
}
