/* Stand-in for the share service's SHARE_MEDIA: the share targets, each with the name a list shows. */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
	SMS("短信"), EMAIL("邮件"), MORE("更多");

	public final String label;

	SHARE_MEDIA(String label) {
		this.label = label;
	}
}
