/*
 * Picker callback for the hospital step: when the pick differs from the current hospital, it
 * stores and shows it, calls clearlinkageCtrol(3) and loads departments for the hospital id.
 */
package com.soldenia.patient.activity;

import com.bigkoo.pickerview.OptionsPickerView;
import com.soldenia.patient.bean.SimpleHospital;

class VedioHospitalSelectListener implements OptionsPickerView.OnOptionsSelectListener {
	final VedioOrderFirstActivity activity;
	
	VedioHospitalSelectListener(VedioOrderFirstActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void onOptionsSelect(int options1, int option2, int options3) {
        SimpleHospital hospital = activity.hospitalList.get(options1);

        // Picking the hospital already selected, compared by id, does nothing, so the later
        // choices and lists are kept.
        if (activity.curHospitalInfo == null || activity.curHospitalInfo != null && !activity.curHospitalInfo.getId().equals(hospital.getId())) {
            activity.curHospitalInfo = hospital;
            activity.tv_vedio_hospital.setText(activity.curHospitalInfo.getDisplayName());
            activity.clearlinkageCtrol(3);
            activity.doNetWorkDepartment(activity.curHospitalInfo.getId());
        }
	}
}
