/*
 * Builds the home screen by stacking view managers into one vertical container: a partner-hospital
 * section, a partner-hospital service section, and a two-tab control whose pages are the
 * hot-department and hot-hospital views. Only the partner-hospital and department managers are
 * asked to load data here, and the tab listener receives both tab managers.
 */
package com.soldenia.patient.activity;

import android.os.Bundle;
import android.widget.LinearLayout;

import com.soldenia.patient.R;
import com.soldenia.patient.ui.base.BaseActivity;
import com.soldenia.patient.views.CooHospitalServiceViewMgr;
import com.soldenia.patient.views.CooHospitalViewMgr;
import com.soldenia.patient.views.HotHospitalMgr;
import com.soldenia.patient.views.HotdepartmentMgr;
import com.soldenia.patient.views.TabControl;

public class HomeActivity extends BaseActivity {

    LinearLayout root;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // The layout must contain a LinearLayout with this id; every section below is appended to
        // it, so the order of the addView calls is the on-screen order.
        root = (LinearLayout) findViewById(R.id.linearRoot);

        //合作医院
        CooHospitalViewMgr cooHospitalMgr = new CooHospitalViewMgr(this);
        cooHospitalMgr.getData();
        root.addView(cooHospitalMgr.view);

        //合作医院服务
        CooHospitalServiceViewMgr cooServiceMgr = new CooHospitalServiceViewMgr(this);
        root.addView(cooServiceMgr.view);

        HotdepartmentMgr departmentMgr = new HotdepartmentMgr(this);
        departmentMgr.getData();
        HotHospitalMgr hotHospitalMgr = new HotHospitalMgr(this);

        TabControl control = new TabControl(this);
        //菜单
        control.addItem("热门科室", departmentMgr.view);
        control.addItem("热门医院", hotHospitalMgr.view);
        control.setTabControlLisenter(new HomeTabListener(this, departmentMgr, hotHospitalMgr));
        //热门医院
        control.setCurrentIndex(1);
        root.addView(control.view);

    }

}
