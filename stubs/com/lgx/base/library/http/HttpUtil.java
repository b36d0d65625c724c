/* Stand-in for the com.lgx.base.library http helper: one shared loopj client. */
package com.lgx.base.library.http;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

public class HttpUtil {

	private static final AsyncHttpClient client = new AsyncHttpClient();

	/** The shared client, sent through the JVM's http proxy when one is set. */
	public static AsyncHttpClient client() {
		String host = System.getProperty("http.proxyHost");
		String port = System.getProperty("http.proxyPort");
		if (host != null && port != null) {
			client.setProxy(host, Integer.parseInt(port));
		}
		return client;
	}

	public static void get(String url, RequestParams params, AsyncHttpResponseHandler handler) {
		client().get(url, params, handler);
	}
}
