/*
 * Binds ZhuanjiaListItem entries to expert rows showing name, duty, hospital, speciality and
 * avatar. Each row also wires three click listeners to the current entry: one on the detail area
 * and one on each of the two buttons. setContacts replaces the list and addConstacts appends to
 * it. Neither method notifies the ListView, so the caller must refresh it. Rows are recycled
 * through a view holder stored as the row's tag.
 */
package com.soldenia.patient.ui.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soldenia.patient.R;
import com.soldenia.patient.domain.ZhuanjiaListItem;
import com.soldenia.patient.module.GlobalApplication;

import java.util.ArrayList;
import java.util.List;

public class ZhuanjiaKeshiListViewAdaptor extends BaseAdapter {

	private List<ZhuanjiaListItem> zhuanjiaListItem;
	protected Context context;
	protected LayoutInflater inflater;

	public ZhuanjiaKeshiListViewAdaptor(Context context) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.zhuanjiaListItem = new ArrayList<ZhuanjiaListItem>();
	}

	/**
	 * Stores the given list by reference. Passing null makes getCount return 0.
	 */
	public void setContacts(List<ZhuanjiaListItem> contacts) {
		zhuanjiaListItem = contacts;
	}

	/**
	 * Appends into the current list object, which may be one the caller passed to setContacts.
	 */
	public void addConstacts(List<ZhuanjiaListItem> contacts) {
		this.zhuanjiaListItem.addAll(contacts);
	}

	public List<ZhuanjiaListItem> getZhuanjiaListItem() {
		return zhuanjiaListItem;
	}

	@Override
	public int getCount() {
		// The null check lets a list cleared with setContacts(null) show zero rows.
		return zhuanjiaListItem == null ? 0 : zhuanjiaListItem.size();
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
		ZhuanjiaListItem contact = zhuanjiaListItem.get(position);

		ZhuanjiaKeshiViewHolder holder;
		// Inflates and caches the child views only for new rows. Recycled rows reuse the holder
		// from getTag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.activity_zhuanjia_list_item, null);
			holder = new ZhuanjiaKeshiViewHolder();
			holder.name = (TextView) convertView.findViewById(R.id.tv_zhuanjianame);
			holder.department = (TextView) convertView.findViewById(R.id.tv_department);
			holder.address = (TextView) convertView.findViewById(R.id.tv_addre);
			holder.avatar = (ImageView) convertView.findViewById(R.id.iv_picture);
			holder.specialty = (TextView) convertView.findViewById(R.id.tv_specialty);
			holder.detailLayout = (LinearLayout) convertView.findViewById(R.id.ll_zhuanjia_detail);
			holder.ansButton = (Button) convertView.findViewById(R.id.btn_ans);
			holder.addNumButton = (Button) convertView.findViewById(R.id.btn_addnum);
			convertView.setTag(holder);
        } else {
        	holder = (ZhuanjiaKeshiViewHolder) convertView.getTag();
        }

		holder.name.setText(contact.getDisplayName());
		holder.department.setText(contact.getDuty());
		holder.address.setText(contact.getHospitalName());
        holder.specialty.setText(contact.getSpeciality());

		GlobalApplication.getImageLoader().displayImage(contact.getHeadImageUrl(), holder.avatar, GlobalApplication.getLoaderOptionsFace());
		// Fresh listeners are attached on every bind, so a recycled row's clicks always refer to
		// the entry now shown in it, not the one it held before.
		holder.detailLayout.setOnClickListener(new ExpertDetailClickListener(this, contact));
		holder.ansButton.setOnClickListener(new ExpertToastClickListener(this, contact));
		holder.addNumButton.setOnClickListener(new ExpertToastClickListener2(this, contact));
		return convertView;
	}

	/**
	 * Caches the child views of one inflated row, including the detail area and both buttons that
	 * get listeners.
	 */
	private class ZhuanjiaKeshiViewHolder {
		TextView name;
        TextView department;
		TextView address;
		TextView specialty;
		ImageView avatar;
		LinearLayout detailLayout;
		Button ansButton;
		Button addNumButton;
	}

}
