/* Stand-in for the com.lgx.upload.library source chooser: a popup offering the gallery or the camera. */
package com.lgx.upload.library.image.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lgx.upload.library.image.utils.CustomCallBcak;

import java.util.HashMap;
import java.util.Map;

public class CustomPopupSelectImage {

	/** Shows 相册 (type "1") and 拍照 (type "2") at the bottom of the anchor's window; a tap closes it and calls back. */
	public static void showProgressDialog(Context context, final CustomCallBcak callBack, View anchor, int mode) {
		LinearLayout content = new LinearLayout(context);
		content.setOrientation(LinearLayout.VERTICAL);
		content.setBackgroundColor(Color.WHITE);
		final PopupWindow popup = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		String[] labels = { "相册", "拍照" };
		for (int i = 0; i < labels.length; i++) {
			final String type = String.valueOf(i + 1);
			TextView item = new TextView(context);
			item.setText(labels[i]);
			item.setGravity(Gravity.CENTER);
			item.setTextSize(18);
			item.setPadding(0, 30, 0, 30);
			item.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					popup.dismiss();
					Map<String, Object> map = new HashMap<String, Object>();
					map.put("type", type);
					callBack.customCallBack(map);
				}
			});
			content.addView(item);
		}
		popup.setOutsideTouchable(true);
		popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		popup.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
	}
}
