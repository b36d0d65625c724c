/* Stand-in for the com.lgx.base.library utilities: a loopj POST that answers with a map, and a toast. */
package com.lgx.base.library.utility;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.lgx.base.library.http.HttpUtil;
import com.lgx.base.library.http.MyIAsynTask;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.HashMap;
import java.util.Map;

import org.apache.http.Header;

public class BaseUtility {

	/** POSTs params; the JSON object answered reaches task.updateUI as a map of its fields (null on failure), then task.onFinish. */
	public static void postAsynTask(String url, RequestParams params, final MyIAsynTask task) {
		HttpUtil.client().post(url, params, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				Map<String, String> map = null;
				try {
					JSONObject json = JSONObject.parseObject(new String(responseBody, "UTF-8"));
					map = new HashMap<String, String>();
					for (Map.Entry<String, Object> e : json.entrySet()) {
						map.put(e.getKey(), e.getValue() == null ? null : e.getValue().toString());
					}
				} catch (Exception e) {
					task.error(e);
				}
				task.updateUI(map);
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				task.error(error);
				task.updateUI(null);
			}

			@Override
			public void onFinish() {
				task.onFinish();
			}
		});
	}

	public static void Toast(Context context, String text) {
		android.widget.Toast.makeText(context, text, android.widget.Toast.LENGTH_SHORT).show();
	}
}
