/*
 * Starts the payment flow for a doctor row in DoctorListViewActivity by launching
 * JhTjwzActivityNew for a result, with the doctor's id under "i1".
 */
package com.zennelor;

import android.content.Intent;
import android.view.View;

import com.soldenia.patient.constant.ServiceEnum;
import com.soldenia.patient.domain.ZhuanjiaListItem;
import com.soldenia.patient.jiahao.JhTjwzActivityNew;
import com.soldenia.patient.utils.ConstantUtil;

class DoctorListViewTuwenClickListener implements View.OnClickListener {

    final DoctorListViewActivity.ZhuanjiaListAdapter adapter;
    final ZhuanjiaListItem item;

    DoctorListViewTuwenClickListener(DoctorListViewActivity.ZhuanjiaListAdapter adapter, ZhuanjiaListItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // The intent is stored in the activity's intentTobl field, replacing any earlier one, so
        // it outlives this click.
        this.adapter.activity.intentTobl = new Intent(this.adapter.context, JhTjwzActivityNew.class);
        this.adapter.activity.intentTobl.putExtra("i1", this.item.getId());
        // The request code follows the activity's serviceEnum: REQUEST_WZ_PAY for TUWEN,
        // REQUEST_PHONE_PAY for TEL and REQUEST_VIDEO_PAY for VEDIO. With any other value the
        // intent is stored but nothing is launched.
        if (ServiceEnum.TUWEN.getKey() == this.adapter.activity.serviceEnum) {
            this.adapter.activity.startActivityForResult(this.adapter.activity.intentTobl, ConstantUtil.REQUEST_WZ_PAY);
        } else if (ServiceEnum.TEL.getKey() == this.adapter.activity.serviceEnum) {
            this.adapter.activity.startActivityForResult(this.adapter.activity.intentTobl, ConstantUtil.REQUEST_PHONE_PAY);
        } else if (ServiceEnum.VEDIO.getKey() == this.adapter.activity.serviceEnum) {
            this.adapter.activity.startActivityForResult(this.adapter.activity.intentTobl, ConstantUtil.REQUEST_VIDEO_PAY);
        }
    }

}
