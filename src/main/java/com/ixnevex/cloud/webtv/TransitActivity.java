/*
 * An Activity subclass that adds no layout or behaviour of its own.
 */
package com.ixnevex.cloud.webtv;

import android.app.Activity;

public class TransitActivity extends Activity {
}
