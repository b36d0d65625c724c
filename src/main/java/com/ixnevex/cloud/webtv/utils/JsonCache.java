package com.ixnevex.cloud.webtv.utils;

import com.ixnevex.cloud.webtv.obj.JsonCacheObj;

import java.util.HashMap;
import java.util.Map;

/** Server answers kept in memory by key (e.g. a catalog id) for as long as the app runs. */
public class JsonCache {
	private static final JsonCache instance = new JsonCache();

	private final Map<String, JsonCacheObj> entries = new HashMap<String, JsonCacheObj>();

	public static JsonCache getInstance() {
		return instance;
	}

	/** The entry stored under key, or null. */
	public synchronized JsonCacheObj get(String key) {
		return entries.get(key);
	}

	/** type names what content is (e.g. "catalog"); the key alone finds it again. */
	public synchronized void set(String key, String type, Object content) {
		entries.put(key, new JsonCacheObj(content));
	}
}
