package com.ixnevex.cloud.webtv;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import com.googlecode.androidannotations.annotations.Click;
import com.googlecode.androidannotations.annotations.EActivity;
import com.googlecode.androidannotations.annotations.ViewById;
import com.ixnevex.cloud.webtv.ningxiang.R;

/**
 * A plain stand-in for the sign-in service: the name typed becomes the user id, kept as "id" in
 * the SharedPreferences "user_info" that the other screens read.
 */
@EActivity(R.layout.activity_login)
public class LoginActivity extends Activity {

	@ViewById(R.id.mLoginLogonUsername)
	EditText mUsernameEditText;

	@Click(R.id.mLoginLogonSubmitBtn)
	void logon() {
		String name = mUsernameEditText.getText().toString().trim();
		if (TextUtils.isEmpty(name)) {
			Toast.makeText(this, "请输入用户名", Toast.LENGTH_SHORT).show();
			return;
		}
		getSharedPreferences("user_info", Context.MODE_PRIVATE).edit().putString("id", name).commit();
		finish();
	}
}
