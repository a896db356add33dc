/*
 * Copies the tapped hospital row's text into showString and passes the id at the same index of
 * hospitalIdList to the select listener.
 */
package com.Welvivex.view;

import android.view.View;

import com.Welvivex.adapter.HospitalAdapter;
import com.soldenia.patient.module.GlobalApplication;

/**
 * 点击右边的医院：记下显示的文字，把医院id交给OnSelectListener。
 */
class HospitalPlateItemClickListener implements HospitalAdapter.OnItemClickListener {
	final ViewHospital hospital;

	HospitalPlateItemClickListener(ViewHospital viewHospital) {
		this.hospital = viewHospital;
	}

	@Override
	public void onItemClick(View view, int position) {
		hospital.showString = hospital.childrenItem.get(position);
		// District header rows carry id 0 in hospitalIdList and are passed on like any other row.
		if (hospital.mOnSelectListener != null && position < hospital.hospitalIdList.size()) {
			hospital.mOnSelectListener.getValue(GlobalApplication.viewHospital,
					hospital.hospitalIdList.get(position));
		}
	}
}
