/*
 * Picker callback for the city step of a chained selection: it stores the chosen city, shows its
 * name, calls clearlinkageCtrol(2) and loads hospitals for the city code.
 */
package com.soldenia.patient.activity;

import com.Welvivex.Bean.Districts;
import com.bigkoo.pickerview.OptionsPickerView;

class VedioCitySelectListener implements OptionsPickerView.OnOptionsSelectListener {
	final VedioOrderFirstActivity activity;
	
	VedioCitySelectListener(VedioOrderFirstActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void onOptionsSelect(int options1, int option2, int options3) {
        // Unlike the hospital and department pickers, picking the same city again still resets and
        // reloads.
        activity.curCityInfo = activity.cityList.get(options1);
        activity.tv_vedio_city.setText(activity.curCityInfo.distName);
        activity.clearlinkageCtrol(2);
        activity.doNetWorkHospital(activity.curCityInfo.distCode);
	}	
}
