/*
 * Submits the login form with an empty user name and checks that it is refused: the toast 请输入用户名
 * shows and the activity stays open. No "id" is written to the user_info preferences, which other
 * tests fill to count a user as logged in.
 */
package com.ixnevex.cloud.webtv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.ixnevex.cloud.webtv.ningxiang.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

	@Test
	public void emptyNameIsRefusedAndTheScreenStaysOpen() {
		LoginActivity_ activity = Robolectric.buildActivity(LoginActivity_.class).setup().get();
		activity.findViewById(R.id.mLoginLogonSubmitBtn).performClick();
		assertEquals("请输入用户名", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());
		assertNull(activity.getSharedPreferences("user_info", Context.MODE_PRIVATE).getString("id", null));
	}
}
