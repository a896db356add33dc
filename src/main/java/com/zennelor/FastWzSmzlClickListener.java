/*
 * Click handler for a department row in FastWzActivity that forwards the row's id to the
 * activity's item listener. A null bean, or no listener set when clicked, makes the click do
 * nothing.
 */
package com.zennelor;

import android.view.View;

import com.soldenia.patient.domain.SmzlBean;

class FastWzSmzlClickListener implements View.OnClickListener {

    final FastWzActivity.DepartmentAdapter2 adapter;
    final SmzlBean bean;

    FastWzSmzlClickListener(FastWzActivity.DepartmentAdapter2 adapter, SmzlBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        if (bean != null) {
            if (this.adapter.activity.OnItemClickLisenter != null) {
                this.adapter.activity.OnItemClickLisenter.onClick(bean.getId());
            }
        }
    }

}
