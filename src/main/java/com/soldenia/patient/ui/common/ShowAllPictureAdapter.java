/*
 * Binds the folder list to grid cells. Each cell shows one image from the folder as its thumbnail
 * and a caption with the folder name and its image count. Cells are recycled through a holder kept
 * in the view's tag, images load through the shared ImageLoader, and changeLight shifts a
 * thumbnail's brightness for touch feedback.
 */
package com.soldenia.patient.ui.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.soldenia.patient.R;
import com.soldenia.patient.domain.LocalPhoto;
import com.soldenia.patient.module.GlobalApplication;
import com.soldenia.patient.utils.UploadImgUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

@SuppressLint("InflateParams")
public class ShowAllPictureAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private ArrayList<LocalPhoto> dirs;
	/**
	 * A shared touch listener that darkens a pressed thumbnail through changeLight and restores it
	 * on release.
	 */
	public View.OnTouchListener onTouchListener = new ShowAllPictureTouchListener(this);
	private static class AllPictureViewHolder {
		ImageView thumbnail;
		TextView label;
	}

	public ShowAllPictureAdapter(Context context, ArrayList<LocalPhoto> dirs) {
		inflater = LayoutInflater.from(context);
		this.dirs = dirs;
	}

	@Override
	public int getCount() {
		return dirs.size();
	}

	@Override
	public Object getItem(int position) {
		return dirs.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AllPictureViewHolder holder;
		// A recycled cell already carries its holder, so the lookups by id run only for newly
		// inflated cells.
		if (convertView != null) {
			holder = (AllPictureViewHolder) convertView.getTag();
		} else {
			convertView = inflater.inflate(R.layout.activity_px_show_all_picture_item, null);
			holder = new AllPictureViewHolder();
			holder.thumbnail = (ImageView) convertView.findViewById(R.id.imgThun);
			holder.label = (TextView) convertView.findViewById(R.id.txtDisplayName);
			convertView.setTag(holder);
		}
		LocalPhoto photo = dirs.get(position);
		String dir = photo.dir;
		int photosNum = photo.dirImageNum;
		// For a bucket named Camera that holds 12 images, the caption reads "Camera(12)".
		holder.label.setText(dir + "(" + photosNum + ")");
		ImageLoader.getInstance().displayImage(
				UploadImgUtils.getLocalImagurl(photo.path), holder.thumbnail,
				GlobalApplication.getLoaderSDImage());
		return convertView;
	}

	/**
	 * 改变当前图片的色彩
	 */
	final void changeLight(ImageView imageview, int brightness) {
		// The matrix keeps each colour channel and adds brightness as an offset to red, green and
		// blue, leaving alpha alone. With -80, a channel of 200 becomes 120 and a channel of 50 is
		// held at 0, while 0 gives back the original colours.
		ColorMatrix matrix = new ColorMatrix();
		matrix.set(new float[] { 1.0F, 0.0F, 0.0F, 0.0F, brightness, 0.0F,
				1.0F, 0.0F, 0.0F, brightness, 0.0F, 0.0F, 1.0F, 0.0F,
				brightness, 0.0F, 0.0F, 0.0F, 1.0F, 0.0F });
		imageview.setColorFilter(new ColorMatrixColorFilter(matrix));
	}

}
