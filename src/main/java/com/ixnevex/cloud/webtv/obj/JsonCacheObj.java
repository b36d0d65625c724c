package com.ixnevex.cloud.webtv.obj;

/** One entry of JsonCache: the parsed JSON kept for a key. */
public class JsonCacheObj {
	private Object content;

	public JsonCacheObj(Object content) {
		this.content = content;
	}

	public Object getContent() {
		return content;
	}
}
