/*
 * Backs a list of hospital guide entries, where each row shows an image loaded from the entry's
 * large image URL and the guide's name. The caller fills the adapter with setList, and the list
 * view then pulls rows through getView. getView reuses recycled row views through a view holder
 * stored in each view's tag.
 */
package com.soldenia.patient.ui.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.soldenia.patient.R;
import com.soldenia.patient.domain.HospitalGuide;
import com.soldenia.patient.utils.ImageLoader;

import java.util.ArrayList;

public class HospitalGuideAdapter extends BaseAdapter {
	private ArrayList<HospitalGuide> bean = new ArrayList<HospitalGuide>();
	private LayoutInflater inflater;
	private HospitalGuide hospitalGuide;
	private int id;
	private int position;
	private String url;
	private Context context;

	public HospitalGuideAdapter(Context context) {
		inflater = LayoutInflater.from(context);
		this.context = context;
	}

	/**
	 * Keeps the caller's list itself rather than a copy, so later changes to it show up on the
	 * next layout pass; this method does not notify the list view.
	 */
	public void setList(ArrayList<HospitalGuide> bean) {
		this.bean = bean;
	}

	@Override
	public int getCount() {
		return bean.size();
	}

	@Override
	public Object getItem(int position) {
		return bean.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		this.hospitalGuide = bean.get(position);

		HospitalGuideViewHolder viewHolder;
		// A fresh row is inflated only when no recycled view is offered, and the holder stored as
		// its tag spares later findViewById lookups.
		if (convertView == null) {
			viewHolder = new HospitalGuideViewHolder();
			convertView = this.inflater.inflate(R.layout.activity_guide_hositem,
					null);
			viewHolder.iconView = (ImageView) convertView
					.findViewById(R.id.iv_icon);
			viewHolder.hospitalNameView = (TextView) convertView
					.findViewById(R.id.tv_hosname);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (HospitalGuideViewHolder) convertView.getTag();
		}
		id = hospitalGuide.getId();
		url = hospitalGuide.getUrl();
		ImageLoader.getInstance().loadImage(hospitalGuide.getMaxImgUrl(), viewHolder.iconView, true);
		
		viewHolder.hospitalNameView.setText(hospitalGuide.getGuideName());
		return convertView;
	}

	class HospitalGuideViewHolder {
		ImageView iconView;
		TextView hospitalNameView;
	}
}
