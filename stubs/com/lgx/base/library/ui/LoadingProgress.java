/* Stand-in for the com.lgx.base.library loading dialog: one progress dialog at a time. */
package com.lgx.base.library.ui;

import android.app.ProgressDialog;
import android.content.Context;

public class LoadingProgress {

	private static ProgressDialog dialog;

	public static void showProgressDialog(Context context, String message) {
		hideProgressDialog();
		dialog = ProgressDialog.show(context, null, message);
	}

	public static void hideProgressDialog() {
		if (dialog != null) {
			dialog.dismiss();
			dialog = null;
		}
	}
}
