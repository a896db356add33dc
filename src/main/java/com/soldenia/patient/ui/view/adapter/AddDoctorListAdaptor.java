/*
 * Lists DoctorInfo entries for HzAddDoctorActivity, one row per doctor with a name and a delete
 * icon. Rows reuse inflated views through a tag-held view holder, and each bind attaches new click
 * listeners that carry the row position for removing or editing. Every mutator calls
 * notifyDataSetChanged so the list redraws.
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
import com.soldenia.patient.domain.DoctorInfo;
import com.soldenia.patient.huizhen.HzAddDoctorActivity;

import java.util.ArrayList;
import java.util.List;

public class AddDoctorListAdaptor extends BaseAdapter {
	protected LayoutInflater inflater;
	List<DoctorInfo> doctors;
	Context mContext;
	private int selectedPosition = 0;

	public AddDoctorListAdaptor(Context context) {
		this.mContext = context;
		inflater = LayoutInflater.from(mContext);
		doctors = new ArrayList<DoctorInfo>();
	}

	public List<DoctorInfo> getDoctors() {
		return doctors;
	}

	/**
	 * Keeps the caller's list itself rather than a copy, so later addDoctor and addDoctors calls
	 * change that same list.
	 */
	public void setDoctors(List<DoctorInfo> doctors) {
		this.doctors = doctors;
		this.notifyDataSetChanged();
	}

	public void addDoctors(List<DoctorInfo> doctors) {
		this.doctors.addAll(doctors);
		this.notifyDataSetChanged();
	}

	public void addDoctor(DoctorInfo doctor) {
		this.doctors.add(doctor);
		this.notifyDataSetChanged();
	}
	@Override
	public int getCount() {
		return doctors.size();
	}

	@Override
	public Object getItem(int position) {
		return doctors.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so an item's id shifts when rows before it are removed.
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		DoctorInfo doctor = doctors.get(position);

		AddDoctorViewHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.hz_add_doctor_listitem,
					null);
			holder = new AddDoctorViewHolder();

			holder.nameView = (TextView) convertView.findViewById(R.id.add_doctor_name);
			holder.deleteView = (ImageView) convertView.findViewById(R.id.add_doctor_delete);
			convertView.setTag(holder);
		} else {
			holder = (AddDoctorViewHolder) convertView.getTag();
		}
		String hzchoosealldoctor=mContext.getResources().getString(R.string.hzdoctor);
		// The context must be an HzAddDoctorActivity or this cast throws. In its default mode
		// names show gray without a prefix, otherwise black with the R.string.hzdoctor prefix.
		if(((HzAddDoctorActivity)mContext).getIs_hz_default()){
			holder.nameView.setTextColor(mContext.getResources().getColor(R.color.gray4));
			holder.nameView.setText(doctor.getSpecialistName());
		}else{
			holder.nameView.setTextColor(mContext.getResources().getColor(R.color.black));
			holder.nameView.setText(hzchoosealldoctor+doctor.getSpecialistName());

		}
		// With only one doctor left the delete icon is made INVISIBLE, so it takes no clicks and
		// the row keeps its height.
		if(doctors.size()>1){
			holder.deleteView.setVisibility(View.VISIBLE);
			holder.deleteView.setOnClickListener(new RemoveDoctorClickListener(this,position));
		}else{
			holder.deleteView.setVisibility(View.INVISIBLE);
		}
		convertView.setOnClickListener(new DoctorModifyClickListener(this,
				position));
		return convertView;
	}

	private class AddDoctorViewHolder {
		TextView nameView;
		ImageView deleteView;
	}
}
