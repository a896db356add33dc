/*
 * Backs the home carousel with one ImageView per ImgLunbo, loading each picture path through the
 * app's shared image loader.
 */
package com.soldenia.patient.ImageLunBo;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.soldenia.patient.R;
import com.soldenia.patient.ShouyeActivity2;
import com.soldenia.patient.domain.ImgLunbo;
import com.soldenia.patient.module.GlobalApplication;

import java.util.ArrayList;

/**
 * 首页轮播图的适配器：每一项是一张铺满的图片，图片地址取自ImgLunbo.getPicPath()。
 */
public class ImageAdapter extends BaseAdapter {

	private final ShouyeActivity2 activity;
	private final ArrayList<ImgLunbo> list;

	public ImageAdapter(ShouyeActivity2 activity, ArrayList<ImgLunbo> list) {
		this.activity = activity;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView imageView;
		// A recycled view is reused only when it is already an ImageView; otherwise a new one is
		// made and cropped to fill its area.
		if (convertView instanceof ImageView) {
			imageView = (ImageView) convertView;
		} else {
			imageView = new ImageView(activity);
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			// The launcher icon is set only on new views and shows until the loader replaces it.
			imageView.setImageResource(R.drawable.ic_launcher);
		}
		// The picture is loaded for recycled views too, so a reused view is pointed at the new
		// path.
		GlobalApplication.getImageLoader().displayImage(list.get(position).getPicPath(), imageView,
				GlobalApplication.getLoaderOptionsImage());
		return imageView;
	}
}
