/*
 * Applies a city picker choice: the Districts entry at the first wheel index supplies the code and
 * name stored in newMyData and shown in tv_city.
 */
package com.soldenia.patient;

import com.Welvivex.Bean.Districts;
import com.bigkoo.pickerview.OptionsPickerView;

class DataEditCitySelectListener implements OptionsPickerView.OnOptionsSelectListener {
	final DataEditActivity activity;

	DataEditCitySelectListener(DataEditActivity act) {
		this.activity = act;
	}

	public void onOptionsSelect(int options1, int options2, int options3) {
        // options2 and options3 are ignored.
        Districts districts = this.activity.cityList.get(options1);
        //根据data修改值
        activity.newMyData.setDistCode(districts.distCode);
        activity.newMyData.setDistName(districts.distName);

        activity.tv_city.setText(districts.distName);//状态显示
	}
}
