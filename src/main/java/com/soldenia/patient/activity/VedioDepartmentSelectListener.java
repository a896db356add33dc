/*
 * Picker callback for the department step: when the pick differs from the current department, it
 * stores and shows it, calls clearlinkageCtrol(4) and loads doctors for the department id.
 */
package com.soldenia.patient.activity;

import com.bigkoo.pickerview.OptionsPickerView;
import com.soldenia.patient.bean.SimpleDepartment;

class VedioDepartmentSelectListener implements OptionsPickerView.OnOptionsSelectListener {
	final VedioOrderFirstActivity activity;
	
	VedioDepartmentSelectListener(VedioOrderFirstActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void onOptionsSelect(int options1, int option2, int options3) {
        SimpleDepartment department = activity.departmentList.get(options1);
        // Picking the department already selected, compared by id, does nothing, so the dependent
        // selection and the doctor list are kept.
        if (activity.curDepartmentInfo == null || activity.curDepartmentInfo != null && !activity.curDepartmentInfo.getId().equals(department.getId())) {
            activity.curDepartmentInfo = department;
            activity.tv_vedio_department.setText(activity.curDepartmentInfo.getDisplayName());
            activity.clearlinkageCtrol(4);
            activity.doNetWorkDoctor(activity.curDepartmentInfo.getId());
        }
	}
}
