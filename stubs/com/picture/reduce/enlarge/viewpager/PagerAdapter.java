/* Stand-in for the zoomable-picture library's PagerAdapter: support-v4's PagerAdapter. */
package com.picture.reduce.enlarge.viewpager;

public abstract class PagerAdapter extends android.support.v4.view.PagerAdapter {
}
