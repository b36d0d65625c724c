/*
 * The two invoke overloads differ only in the JSON shape they expect. start runs request on a new
 * thread and parses the body as an array or an object. It then posts answer to the main looper.
 * answer picks the callback by listener type: cancellation wins over an error, and an error wins
 * over a result. With a null listener nothing is posted.
 */
package com.ixnevex.cloud.webtv.api;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import android.os.Handler;
import android.os.Looper;

import com.ixnevex.cloud.webtv.utils.MConfig;

/** Sends one request to MConfig.API_URL on its own thread and answers on the main thread. */
public class HttpInvoke {

	/**
	 * Exactly one of the three methods runs per request, on the main thread.
	 */
	public interface OnJsonArrayResultListener {
		void onOK(JSONArray result);

		void onNG(String reason);

		void onCancel();
	}

	public interface OnJsonObjectResultListener {
		void onOK(JSONObject result);

		void onNG(String reason);

		void onCancel();
	}

	/** Runs the request; interrupting the returned thread cancels it. The listener may be null. */
	public static Thread invoke(boolean post, Map<String, String> params, OnJsonArrayResultListener listener) {
		// A null listener must be cast to pick an overload, as News.increaseHitCount does.
		return start(post, params, true, listener);
	}

	public static Thread invoke(boolean post, Map<String, String> params, OnJsonObjectResultListener listener) {
		return start(post, params, false, listener);
	}

	private static Thread start(final boolean post, final Map<String, String> params, final boolean array, final Object listener) {
		// Bound to the main looper, so answers reach the main thread whichever thread called
		// invoke.
		final Handler handler = new Handler(Looper.getMainLooper());
		Thread thread = new Thread() {
			@Override
			public void run() {
				Object json = null;
				String reason = null;
				try {
					String body = request(post, params);
					// A parse failure also becomes the reason, e.g. "org.json.JSONException: …".
					json = array ? new JSONArray(body) : new JSONObject(body);
				} catch (Exception ex) {
					reason = ex.toString();
				}
				if (listener == null) {
					return;
				}
				// Read only after the request and parsing finish, so an interrupt changes which
				// callback runs rather than cutting the call short.
				final boolean cancelled = isInterrupted();
				final Object result = json;
				final String why = reason;
				handler.post(new Runnable() {
					@Override
					public void run() {
						answer(listener, cancelled, result, why);
					}
				});
			}
		};
		thread.start();
		return thread;
	}

	private static void answer(Object listener, boolean cancelled, Object result, String reason) {
		// Any listener that is not the array type is cast to the object type.
		if (listener instanceof OnJsonArrayResultListener) {
			OnJsonArrayResultListener l = (OnJsonArrayResultListener) listener;
			if (cancelled) {
				l.onCancel();
			} else if (reason != null) {
				l.onNG(reason);
			} else {
				l.onOK((JSONArray) result);
			}
		} else {
			OnJsonObjectResultListener l = (OnJsonObjectResultListener) listener;
			if (cancelled) {
				l.onCancel();
			} else if (reason != null) {
				l.onNG(reason);
			} else {
				l.onOK((JSONObject) result);
			}
		}
	}

	private static String request(boolean post, Map<String, String> params) throws Exception {
		StringBuilder query = new StringBuilder();
		// Entries with null values are dropped, in map order: method=x, catalogId=null, level=0
		// gives "method=x&level=0". Spaces encode as "+".
		for (Map.Entry<String, String> e : params.entrySet()) {
			if (e.getValue() != null) {
				query.append(query.length() == 0 ? "" : "&").append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=').append(URLEncoder.encode(e.getValue(), "UTF-8"));
			}
		}
		// GET puts the query in the URL; POST sends it as the body.
		HttpURLConnection conn = (HttpURLConnection) new URL(post ? MConfig.API_URL : MConfig.API_URL + "?" + query).openConnection();
		try {
			// 15 s to connect, 30 s per read.
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(30000);
			if (post) {
				conn.setDoOutput(true);
				conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
				OutputStream out = conn.getOutputStream();
				out.write(query.toString().getBytes("UTF-8"));
				out.close();
			}
			int code = conn.getResponseCode();
			if (code >= 400) {
				// Becomes the onNG reason, e.g. "java.lang.Exception: HTTP 404 " followed by the
				// error body.
				throw new Exception("HTTP " + code + " " + read(conn.getErrorStream()));
			}
			return read(conn.getInputStream());
		} finally {
			conn.disconnect();
		}
	}

	private static String read(InputStream in) throws Exception {
		if (in == null) {
			// getErrorStream can be null when there is no error body.
			return "";
		}
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		for (int n; (n = in.read(buf)) > 0;) {
			bytes.write(buf, 0, n);
		}
		in.close();
		// Always decoded as UTF-8, whatever charset the response declares.
		return bytes.toString("UTF-8");
	}
}
