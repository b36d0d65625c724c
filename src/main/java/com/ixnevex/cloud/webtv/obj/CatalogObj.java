package com.ixnevex.cloud.webtv.obj;

/**
 * One top-level module of MConfig.CatalogList: its name, its catalog id, its place in the list and
 * its type (the server's numeric type read as a CatalogType ordinal).
 */
public class CatalogObj {
	public String name;
	public String id;
	public int index;
	public CatalogType type;
}
