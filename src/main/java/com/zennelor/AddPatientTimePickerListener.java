/*
 * Click listener that shows the AddPatient screen's time picker, pvTime, each time the attached
 * view is tapped.
 */
package com.zennelor;

import android.view.View;

class AddPatientTimePickerListener implements View.OnClickListener{
	
	final AddPatient patient;
	
	AddPatientTimePickerListener(AddPatient patient)
	{
		this.patient = patient;
	}

	@Override
	public void onClick(View v) {
		patient.pvTime.show(); // 弹出时间选择器
	}
	
}
