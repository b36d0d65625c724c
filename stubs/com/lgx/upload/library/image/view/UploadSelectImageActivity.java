/* Stand-in for the com.lgx.upload.library gallery picker: ticks pictures of the device's pictures folder. */
package com.lgx.upload.library.image.view;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.SparseBooleanArray;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.lgx.upload.library.image.utils.BitmapUtil;
import com.lgx.upload.library.image.utils.PhotoInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Lists the picture files; 完成 puts the ticked ones in BitmapUtil.getPhotoInfos and returns result code 1001. */
public class UploadSelectImageActivity extends Activity {

	private final List<File> files = new ArrayList<File>();
	private ListView list;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		File[] all = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
		List<String> names = new ArrayList<String>();
		if (all != null) {
			Arrays.sort(all);
			for (File f : all) {
				String n = f.getName().toLowerCase();
				if (f.isFile() && (n.endsWith(".jpg") || n.endsWith(".jpeg") || n.endsWith(".png"))) {
					files.add(f);
					names.add(f.getName());
				}
			}
		}
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		TextView done = new TextView(this);
		done.setText("完成");
		done.setTextSize(18);
		done.setGravity(Gravity.RIGHT);
		done.setPadding(20, 20, 20, 20);
		done.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				BitmapUtil.getPhotoInfos.clear();
				SparseBooleanArray checked = list.getCheckedItemPositions();
				for (int i = 0; i < files.size(); i++) {
					if (checked.get(i)) {
						PhotoInfo p = new PhotoInfo();
						p.setPath_absolute(files.get(i).getAbsolutePath());
						p.setPath_file(Uri.fromFile(files.get(i)).toString());
						BitmapUtil.getPhotoInfos.add(p);
					}
				}
				setResult(1001);
				finish();
			}
		});
		root.addView(done);
		list = new ListView(this);
		list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_multiple_choice, names));
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				int left = 9 - BitmapUtil.imageCount;
				if (list.getCheckedItemCount() > left) {
					list.setItemChecked(position, false);
					Toast.makeText(UploadSelectImageActivity.this, "最多还能选" + left + "张图片", Toast.LENGTH_SHORT).show();
				}
			}
		});
		root.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
		setContentView(root);
	}
}
