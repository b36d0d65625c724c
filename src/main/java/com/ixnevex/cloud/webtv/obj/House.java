/*
 * Holds one information column as five plain strings: its code, content, name, related id and site
 * id. Each setter only stores its argument and each getter returns it unchanged, with no
 * validation, so every field stays null until it is set.
 */
package com.ixnevex.cloud.webtv.obj;

public class House {
	
	/**
	 * 资讯栏目code
	 */
	private String columncode;
	/**
	 * 资讯栏目内容
	 */
	private String textvalue;
	/**
	 * 栏目名称
	 */
	private String name;
	/**
	 * 栏目关联id
	 */
	private String relaid;
	/**
	 * 站点id
	 */
	private String siteid;
	
	public String getColumncode() {
		return columncode;
	}

	public void setColumncode(String columncode) {
		this.columncode = columncode;
	}

	public String getTextvalue() {
		return textvalue;
	}

	public void setTextvalue(String textvalue) {
		this.textvalue = textvalue;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getRelaid() {
		return relaid;
	}

	public void setRelaid(String relaid) {
		this.relaid = relaid;
	}


	public String getSiteid() {
		return siteid;
	}

	public void setSiteid(String siteid) {
		this.siteid = siteid;
	}
	
}
