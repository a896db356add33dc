/*
 * Shows the members of a consultation group as rows of portrait, role label and display name. The
 * list comes from setContacts, which swaps in the caller's list, or from addConstacts, which
 * appends to the current one; neither method notifies the list view. Rows are built in getView,
 * which reuses recycled views through a view holder kept in the tag. The portrait goes through the
 * application-wide image loader with its face display options.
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
import com.soldenia.patient.domain.GetGroupPerson;
import com.soldenia.patient.module.GlobalApplication;

import java.util.ArrayList;
import java.util.List;

public class HuizhenGroupPersonAdaptor extends BaseAdapter {
	protected Context context;

	protected LayoutInflater inflater;
	private List<GetGroupPerson> zhuanjiaListItem;

	public HuizhenGroupPersonAdaptor(Context context) {
		super();
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		zhuanjiaListItem = new ArrayList<GetGroupPerson>();
	}

	/**
	 * The caller's list is kept by reference, and getCount treats a null list as empty.
	 */
	public void setContacts(List<GetGroupPerson> contacts) {
		this.zhuanjiaListItem = contacts;
	}

	public void addConstacts(List<GetGroupPerson> persons) {
		this.zhuanjiaListItem.addAll(persons);
	}

	public List<GetGroupPerson> getZhuanjiaListItem() {
		return zhuanjiaListItem;
	}

	@Override
	public int getCount() {
		return this.zhuanjiaListItem == null ? 0 : this.zhuanjiaListItem.size();
	}

	@Override
	public Object getItem(int position) {
		return zhuanjiaListItem.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HuizhenGroupPersonViewHolder viewHolder;
		GetGroupPerson person = this.zhuanjiaListItem.get(position);
		if (convertView == null) {
			convertView = this.inflater.inflate(R.layout.activity_huizhen_hzjl_list_item, null);
			viewHolder = new HuizhenGroupPersonViewHolder();
			viewHolder.tipsView = (TextView) convertView.findViewById(R.id.tv_tips);
			viewHolder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
			viewHolder.pictureView=(ImageView)convertView.findViewById(R.id.iv_sd_picture);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (HuizhenGroupPersonViewHolder) convertView.getTag();
		}
		// The label depends only on position: row 0 reads 首诊医生 (first-visit doctor) and every
		// later row reads 辅诊医生 (assisting doctor), so the order of the list decides who is the
		// first-visit doctor.
		if(position == 0){
			viewHolder.tipsView.setText("首诊医生");
		}else{
			viewHolder.tipsView.setText("辅诊医生");
		}
		viewHolder.nameView.setText(person.getDisplayName());
		// The image is requested on every bind, recycled rows included, so a reused row is pointed
		// at the current person's picture.
		GlobalApplication.getImageLoader().displayImage(person.getProfilePicture(),viewHolder.pictureView, GlobalApplication.getLoaderOptionsFace());
		return convertView;
	}

	private class HuizhenGroupPersonViewHolder {
		ImageView pictureView;
		TextView tipsView;
		TextView nameView;
	}
}
