/*
 * Each public method turns its arguments into a parameter map through params and calls
 * HttpInvoke.invoke. The Thread that invoke returns is dropped. addComment is the only POST.
 * increaseHitCount passes no listener, so its result is never delivered. The Context parameters
 * are not read here.
 */
package com.ixnevex.cloud.webtv.api;

import java.util.LinkedHashMap;
import java.util.Map;

import android.content.Context;

import com.ixnevex.cloud.webtv.api.HttpInvoke.OnJsonArrayResultListener;
import com.ixnevex.cloud.webtv.api.HttpInvoke.OnJsonObjectResultListener;
import com.ixnevex.cloud.webtv.utils.MConfig;

/** The site's news API: each call is one request with a "method" parameter and the site id. */
public class News {

	/**
	 * pairs alternate key and value. method and siteId come first, then the pairs in order:
	 * params("getVideoPath", "playerPath", "p") gives {method, siteId, playerPath=p}. An odd count
	 * throws ArrayIndexOutOfBoundsException, and a repeated key keeps its first position with the
	 * last value.
	 */
	private static Map<String, String> params(String method, String... pairs) {
		Map<String, String> map = new LinkedHashMap<String, String>();
		map.put("method", method);
		map.put("siteId", MConfig.SITE_ID);
		for (int i = 0; i < pairs.length; i += 2) {
			map.put(pairs[i], pairs[i + 1]);
		}
		return map;
	}

	public static void getCatalogList(String catalogId, int level, Context context, OnJsonArrayResultListener listener) {
		// HomeActivity calls this with "0" and 0 to load the top modules.
		HttpInvoke.invoke(false, params("getCatalogList", "catalogId", catalogId, "level", String.valueOf(level)), listener);
	}

	public static void getCatalogRelaVote(String catalogId, Context context, OnJsonObjectResultListener listener) {
		HttpInvoke.invoke(false, params("getCatalogRelaVote", "catalogId", catalogId), listener);
	}

	public static void goodOrBadReviewArticle(String articleId, boolean good, Context context, OnJsonObjectResultListener listener) {
		// The flag is sent as "1" or "0".
		HttpInvoke.invoke(false, params("goodOrBadReviewArticle", "articleId", articleId, "good", good ? "1" : "0"), listener);
	}

	public static void getArticleList(int type, String catalogId, int page, int sort, Context context, OnJsonObjectResultListener listener) {
		// The ints are sent as decimal strings.
		HttpInvoke.invoke(false, params("getArticleList", "type", String.valueOf(type), "catalogId", catalogId, "page", String.valueOf(page), "sort", String.valueOf(sort)), listener);
	}

	public static void getArticleById(String articleId, String catalogId, String userName, String client, String date, Context context, OnJsonArrayResultListener listener) {
		// Any null argument is left out of the request by HttpInvoke.request.
		HttpInvoke.invoke(false, params("getArticleById", "articleId", articleId, "catalogId", catalogId, "userName", userName, "client", client, "date", date), listener);
	}

	public static void getVideoPath(String playerPath, Context context, OnJsonObjectResultListener listener) {
		HttpInvoke.invoke(false, params("getVideoPath", "playerPath", playerPath), listener);
	}

	public static void increaseHitCount(Context context, String catalogId, String articleId) {
		// The cast selects the object overload; no callback runs.
		HttpInvoke.invoke(false, params("increaseHitCount", "catalogId", catalogId, "articleId", articleId), (OnJsonObjectResultListener) null);
	}

	public static void getCommentByArticleId(String articleId, String catalogId, Context context, OnJsonArrayResultListener listener) {
		HttpInvoke.invoke(false, params("getCommentByArticleId", "articleId", articleId, "catalogId", catalogId), listener);
	}

	public static void addComment(String title, String catalogId, String type, String articleId, String userName, String content, String parentId, Context context, OnJsonArrayResultListener listener) {
		// Sent as a POST, so the comment text goes in the body, not the URL.
		HttpInvoke.invoke(true, params("addComment", "title", title, "catalogId", catalogId, "type", type, "articleId", articleId, "userName", userName, "content", content, "parentId", parentId), listener);
	}

	public static void deleteCollect(String userName, String articleId, Context context, OnJsonArrayResultListener listener) {
		HttpInvoke.invoke(false, params("deleteCollect", "userName", userName, "articleId", articleId), listener);
	}

	public static void addCollect(String userName, String articleId, Context context, OnJsonArrayResultListener listener) {
		HttpInvoke.invoke(false, params("addCollect", "userName", userName, "articleId", articleId), listener);
	}
}
