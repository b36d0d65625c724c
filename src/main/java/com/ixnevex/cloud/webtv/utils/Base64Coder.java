package com.ixnevex.cloud.webtv.utils;

import java.util.Base64;

/** Base64 for uploads. */
public class Base64Coder {

	/** The bytes in Base64, in lines of 76 characters separated by CRLF. */
	public static String encodeLines(byte[] in) {
		return Base64.getMimeEncoder().encodeToString(in);
	}
}
