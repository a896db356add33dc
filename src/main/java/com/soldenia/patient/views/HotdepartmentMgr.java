/*
 * Inflates the hotdepartment layout, finds its FlowLayout, and on getData asks DepartmentApi for
 * hot departments. The result goes to a HotDepartmentCallback that holds this manager. The class
 * also acts as a click listener that expects a DepartmentDetail in the tapped view's tag.
 */
package com.soldenia.patient.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.soldenia.patient.R;
import com.soldenia.patient.apis.DepartmentApi;
import com.soldenia.patient.domain.DepartmentDetail;
import com.soldenia.patient.utils.FlowLayout;

public class HotdepartmentMgr implements View.OnClickListener {
    public View view;
    public Context context;
    FlowLayout flowLayout;

    DepartmentApi departmentApi;

    public void getData() {

        departmentApi.getHotDepartments(new HotDepartmentCallback(this));

    }

    public HotdepartmentMgr(Context context) {
        this.context = context;
        this.view = LayoutInflater.from(context).inflate(
                R.layout.hotdepartment, null);
        flowLayout = (FlowLayout) view.findViewById(R.id.flowLayout);
        this.departmentApi = new DepartmentApi(this.context);

    }

    @Override
    public void onClick(View view) {

        // The tag must be a DepartmentDetail or null. Another type makes the cast throw; a missing
        // tag returns at once.
        DepartmentDetail detail = (DepartmentDetail) view.getTag();
        if (detail == null) {
            return;
        }

    }

}
