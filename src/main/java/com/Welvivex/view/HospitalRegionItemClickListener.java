/*
 * Requests the hospitals of a tapped district by looking up its code in ints at the row index;
 * rows past the end of that array are ignored.
 */
package com.Welvivex.view;

import android.view.View;

import com.Welvivex.adapter.HospitalAdapter;

/**
 * 点击左边的地区：按地区编码请求该地区的医院。
 */
class HospitalRegionItemClickListener implements HospitalAdapter.OnItemClickListener {
	final ViewHospital hospital;

	HospitalRegionItemClickListener(ViewHospital viewHospital) {
		this.hospital = viewHospital;
	}

	@Override
	public void onItemClick(View view, int position) {
		if (position < hospital.ints.length) {
			hospital.GetHospitalsByDistrict(hospital.ints[position]);
		}
	}
}
