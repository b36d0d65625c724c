/* Stand-in for the advanced-UI library's list listener: told when the list's header or footer is pulled or let go. */
package com.zaltaro.androidadvancedui.listener;

public interface AdvancedListViewListener {
	void onStartHeaderPullDown();

	void onStopHeaderPullDown();

	void onStartFooterPullUp();

	void onStopFooterPullUp();
}
