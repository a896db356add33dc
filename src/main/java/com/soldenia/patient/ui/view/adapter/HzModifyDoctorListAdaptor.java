/*
 * Lists the doctors chosen for a consultation, with each row showing a localized prefix and the
 * doctor's name, a status text and a delete icon. Every mutator (setDoctors, addDoctors,
 * addDoctor) refreshes the list at once through notifyDataSetChanged. For each row, getView uses
 * the doctor's status and the list size to decide whether the delete icon shows and which click
 * listeners are attached.
 */
package com.soldenia.patient.ui.view.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.soldenia.patient.R;
import com.soldenia.patient.domain.GetGroupPerson;

import java.util.ArrayList;
import java.util.List;

public class HzModifyDoctorListAdaptor extends BaseAdapter{
	Context mContext;
	protected LayoutInflater inflater;
	List<GetGroupPerson> doctors;
	private int position = 0;
	
	public HzModifyDoctorListAdaptor(Context mContext){
		this.mContext=mContext;
		inflater = LayoutInflater.from(mContext);
		doctors = new ArrayList<GetGroupPerson>();
	}

	public List<GetGroupPerson> getDoctors() {
		return doctors;
	}

	public void setDoctors(List<GetGroupPerson> doctors) {
		this.doctors = doctors;
		notifyDataSetChanged();
	}

	public void addDoctors(List<GetGroupPerson> persons) {
		this.doctors.addAll(persons);
		notifyDataSetChanged();
	}
	
	public void addDoctor(GetGroupPerson person){
		doctors.add(person);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return this.doctors.size();
	}
	
	@Override
	public Object getItem(int position) {
		return doctors.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		HzModifyDoctorViewHolder viewHolder;
		GetGroupPerson gg = doctors.get(position);
		if (convertView == null) {
			convertView = this.inflater.inflate(R.layout.hz_modify_doctor_listitem, null);
			viewHolder = new HzModifyDoctorViewHolder();
			viewHolder.nameView = (TextView) convertView.findViewById(R.id.add_doctor_name);
			viewHolder.deleteView = (ImageView) convertView.findViewById(R.id.add_doctor_delete);
			viewHolder.statusView = (TextView) convertView.findViewById(R.id.modify_doctor_status);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (HzModifyDoctorViewHolder) convertView.getTag();
		}
		// The prefix comes from the string resource and is joined directly to the display name.
		String docName= mContext.getResources().getString(R.string.hzdoctor);
		viewHolder.nameView.setText(docName+gg.getDisplayName());
		viewHolder.statusView.setText(gg.getStatusStr());
		// The delete icon is hidden while at most one doctor remains, and status 1 hides it in
		// every case; for example, with two doctors, a status 1 row shows no icon and a status 0
		// row shows it.
		if(doctors.size() <= 1){
			viewHolder.deleteView.setVisibility(View.INVISIBLE);
		}else{
			viewHolder.deleteView.setVisibility(View.VISIBLE);
		}
		if(gg.getStatus() == 1){
			viewHolder.deleteView.setVisibility(View.INVISIBLE);
		}
		// Only rows with status 0 or 2 respond to clicks; for other rows the listener is cleared,
		// so a recycled row does not keep a listener bound to an earlier position.
		if(gg.getStatus() == 0 || gg.getStatus() == 2){
			convertView.setOnClickListener(new ModifyDoctorClickListener(this,position));
		} else {
			convertView.setOnClickListener(null);
		}
		// A delete listener is bound only for a status 0 or 2 row while more than one doctor is
		// listed, and it receives this adapter and the row position.
		if((gg.getStatus() == 0 || gg.getStatus() == 2) && doctors.size() > 1){
			viewHolder.deleteView.setOnClickListener(new DeleteDoctorClickListener(this, position));
		}
		return convertView;
	} 
	
	private class HzModifyDoctorViewHolder {
		TextView nameView;
		ImageView deleteView;
		TextView statusView;
	}
}
