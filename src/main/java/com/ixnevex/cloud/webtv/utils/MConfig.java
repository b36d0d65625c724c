package com.ixnevex.cloud.webtv.utils;

import java.util.ArrayList;
import java.util.List;

import com.ixnevex.cloud.webtv.obj.CatalogObj;

public class MConfig {
	/** The one address of the site's API; every request adds its own "method" parameter. */
	public static final String API_URL = "http://api.example/APIServiceReceiver";
	public static final String SITE_ID = "28";

	/** The start screen's top modules, filled from getCatalogList("0"). */
	public static List<CatalogObj> CatalogList = new ArrayList<CatalogObj>();
}
