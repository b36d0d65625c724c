/* Stand-in for the com.lgx.upload.library popup callback. */
package com.lgx.upload.library.image.utils;

import java.util.Map;

public interface CustomCallBcak {

	/** The choice made: map "type" is "1" (gallery) or "2" (camera). */
	void customCallBack(Map<String, Object> map);
}
