/* Stand-in for the com.lgx.upload.library photo grid adapter: square tiles of the pictures given (entry 0 the add tile). */
package com.lgx.upload.library.image.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.lgx.upload.library.image.utils.PhotoInfo;
import com.lgx.upload.library.image.utils.PictureUtil;

import java.util.List;

public class SelcctPhotoAdapter extends BaseAdapter {

	private final Context context;
	private final List<PhotoInfo> photos;
	private final int size;

	public SelcctPhotoAdapter(Context context, List<PhotoInfo> photos, GridView gridView, int size) {
		this.context = context;
		this.photos = photos;
		this.size = size;
	}

	@Override
	public int getCount() {
		return photos.size();
	}

	@Override
	public Object getItem(int position) {
		return photos.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView tile = convertView != null ? (ImageView) convertView : new ImageView(context);
		tile.setLayoutParams(new AbsListView.LayoutParams(size, size));
		tile.setScaleType(ImageView.ScaleType.CENTER_CROP);
		PhotoInfo p = photos.get(position);
		Bitmap b = p.getBitmap() != null ? p.getBitmap()
				: PictureUtil.getLocationThmub(p.getPath_absolute(), size, size);
		tile.setImageBitmap(b);
		return tile;
	}
}
