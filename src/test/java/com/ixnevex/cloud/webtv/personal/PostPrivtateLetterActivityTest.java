/*
 * Opens the activity in Robolectric through its subclass PostPrivtateLetterActivity_. It checks
 * that every View field declared on the activity is bound, that the title is set, and that the
 * loading, failure and both bottom panels start hidden.
 */
package com.ixnevex.cloud.webtv.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PostPrivtateLetterActivityTest {

	@Test
	public void opensWithEveryViewBoundAndItsTitle() throws Exception {
		Intent intent = PostPrivtateLetterActivity_.intent(RuntimeEnvironment.getApplication()).get();
		PostPrivtateLetterActivity a = Robolectric.buildActivity(PostPrivtateLetterActivity_.class, intent).setup().get();

		// Only fields declared in PostPrivtateLetterActivity itself are checked; the failing
		// field's name becomes the assertion message.
		for (Field f : PostPrivtateLetterActivity.class.getDeclaredFields()) {
			if (View.class.isAssignableFrom(f.getType())) {
				assertNotNull(f.getName(), f.get(a));
			}
		}
		assertEquals("私信", a.titleNameTv.getText().toString());
		assertEquals(View.GONE, a.mLoadingLayout.getVisibility());
		assertEquals(View.GONE, a.failedLayout.getVisibility());
		assertEquals(View.GONE, a.bottomFaceLayout.getVisibility());
		assertEquals(View.GONE, a.bottomPicLayout.getVisibility());
	}
}
