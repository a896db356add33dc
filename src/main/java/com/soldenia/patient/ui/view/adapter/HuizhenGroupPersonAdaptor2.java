/*
 * Shows consultation group members as rows of portrait, role label and display name, using its own
 * item layout and labels that end in a full-width colon. setContacts swaps in the caller's list,
 * addConstacts appends to the current one, and neither method notifies the list view. getView
 * reuses recycled rows through a holder kept in the view tag. Each portrait is loaded with the
 * application's shared image loader and face options.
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

public class HuizhenGroupPersonAdaptor2 extends BaseAdapter {
	protected Context context;

	protected LayoutInflater inflater;
	private List<GetGroupPerson> zhuanjiaListItem;

	public HuizhenGroupPersonAdaptor2(Context context) {
		super();
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		zhuanjiaListItem = new ArrayList<GetGroupPerson>();
	}

	/**
	 * Keeps the caller's list by reference; getCount reports zero if it is null.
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
		HuizhenGroupPerson2ViewHolder viewHolder;
		GetGroupPerson person = this.zhuanjiaListItem.get(position);
		if (convertView == null) {
			convertView = this.inflater.inflate(R.layout.activity_huizhen_hzjl_list_item3, null);
			viewHolder = new HuizhenGroupPerson2ViewHolder();
			viewHolder.tipsView = (TextView) convertView.findViewById(R.id.tv_tips);
			viewHolder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
			viewHolder.pictureView=(ImageView)convertView.findViewById(R.id.iv_sd_picture);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (HuizhenGroupPerson2ViewHolder) convertView.getTag();
		}
		// Row 0 reads 首诊医生： (first-visit doctor) and every later row reads 会诊医生： (consultation
		// doctor), so the first element of the list is the one shown as the first-visit doctor.
		if(position == 0){
			viewHolder.tipsView.setText("首诊医生：");
		}else{
			viewHolder.tipsView.setText("会诊医生：");
		}
		// Called on every bind, recycled rows included, so a reused row is pointed at the current
		// person's picture.
		GlobalApplication.getImageLoader().displayImage(person.getProfilePicture(),viewHolder.pictureView, GlobalApplication.getLoaderOptionsFace());
		viewHolder.nameView.setText(person.getDisplayName());
		return convertView;
	}

	private class HuizhenGroupPerson2ViewHolder {
		ImageView pictureView;
		TextView tipsView;
		TextView nameView;
	}
}
