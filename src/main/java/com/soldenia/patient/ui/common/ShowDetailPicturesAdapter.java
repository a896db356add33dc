/*
 * Binds one folder's photos to grid cells, each with a thumbnail and two marks, and keeps the
 * single-choice state in three fields. ChooseClickListener reads and overwrites view_s, view_p and
 * choose_view to undo the previous choice before marking a new one. SelectClickListener undoes one
 * cell's marks.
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

import com.soldenia.patient.R;
import com.soldenia.patient.domain.LocalPhoto;
import com.soldenia.patient.module.GlobalApplication;
import com.soldenia.patient.utils.UploadImgUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

@SuppressLint("InflateParams")
public class ShowDetailPicturesAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private ArrayList<LocalPhoto> listPhotos;
	protected ImageLoader imageLoader = ImageLoader.getInstance();

	/**
	 * The select mark, choose mark and thumbnail of the cell chosen most recently; all three are
	 * null until the first choice.
	 */
	View view_s;
	View view_p;
	View choose_view;

	static class DetailPictureViewHolder {
		ImageView thumbnail;
		ImageView selectMark;
		ImageView chooseMark;

		/**
		 * The constructor is private, but the enclosing adapter can still call it, because Java
		 * lets an outer class use a nested class's private members.
		 */
		private DetailPictureViewHolder() {
		}
	}

	public ShowDetailPicturesAdapter(Context aContext, ArrayList<LocalPhoto> photolist) {
		listPhotos = photolist;
		inflater = LayoutInflater.from(aContext);
	}

	@Override
	public int getCount() {
		return listPhotos.size();
	}

	@Override
	public Object getItem(int position) {
		return listPhotos.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DetailPictureViewHolder holder;
		// A recycled cell keeps its holder in the tag; only a new cell is inflated and looked up
		// by id.
		if (convertView != null) {
			holder = (DetailPictureViewHolder) convertView.getTag();
		} else {
			convertView = inflater.inflate(R.layout.activity_px_image_grid_item, null);
			holder = new DetailPictureViewHolder();
			holder.thumbnail = (ImageView) convertView.findViewById(R.id.imgThun);
			holder.selectMark = (ImageView) convertView.findViewById(R.id.imgSelect);
			holder.chooseMark = (ImageView) convertView.findViewById(R.id.imgchoose);
			convertView.setTag(holder);
		}
		LocalPhoto photo = (LocalPhoto) getItem(position);
		ImageLoader.getInstance().displayImage(
				UploadImgUtils.getLocalImagurl(photo.path), holder.thumbnail,
				GlobalApplication.getLoaderSDImage());

		holder.selectMark.setOnClickListener(new SelectClickListener(this,holder));
		holder.chooseMark.setOnClickListener(new ChooseClickListener(this,holder));
			
		return convertView;
	}

	/**
	 * 改变当前图片的色彩
	 */
	final void changeLight(ImageView imageview, int brightness) {
		ColorMatrix matrix = new ColorMatrix();
		// Adds brightness to the red, green and blue offsets of an identity matrix. With -80 a
		// channel of 100 becomes 20, and 0 restores the picture.
		matrix.set(new float[] { 1.0F, 0.0F, 0.0F, 0.0F, brightness, 0.0F,
				1.0F, 0.0F, 0.0F, brightness, 0.0F, 0.0F, 1.0F, 0.0F,
				brightness, 0.0F, 0.0F, 0.0F, 1.0F, 0.0F });
		imageview.setColorFilter(new ColorMatrixColorFilter(matrix));
	}
}
