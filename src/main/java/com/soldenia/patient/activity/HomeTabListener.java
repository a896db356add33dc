/*
 * Tab-change callback that asks one of two managers to load data: position 0 triggers the
 * department manager and position 1 the hospital manager.
 */
package com.soldenia.patient.activity;

import com.soldenia.patient.views.HotHospitalMgr;
import com.soldenia.patient.views.HotdepartmentMgr;
import com.soldenia.patient.views.TabControl;

class HomeTabListener implements TabControl.TabControlLisenter {
	final HomeActivity homeActivity;

	final HotdepartmentMgr departmentMgr;
	final HotHospitalMgr hospitalMgr;
	
	HomeTabListener(HomeActivity homeActivity, HotdepartmentMgr departmentMgr, HotHospitalMgr hospitalMgr){
		this.homeActivity=homeActivity;
		this.departmentMgr=departmentMgr;
		this.hospitalMgr=hospitalMgr;
	}
	
	@Override
    public void getData(int position) {
        // Any other position is ignored, so adding a third tab needs a new case here.
        switch (position) {
            case 0:
                departmentMgr.getData();
                break;
            case 1:
                hospitalMgr.getData();
                break;
            default:
                break;
        }
    }
}
