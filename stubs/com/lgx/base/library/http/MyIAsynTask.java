/* Stand-in for the com.lgx.base.library task callback of BaseUtility.postAsynTask. */
package com.lgx.base.library.http;

import java.util.Map;

public interface MyIAsynTask {

	/** The fields of the JSON object answered, or null when the call failed. */
	void updateUI(Map<String, String> map);

	/** After updateUI, whatever the outcome. */
	void onFinish();

	void error(Throwable throwable);
}
