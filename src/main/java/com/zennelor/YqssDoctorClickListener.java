/*
 * Handles a click on one row of VpSimpleFragmentOpreation_yqss's list by passing the bound item's
 * id to doNetWorkOpreation, which does all the work.
 */
package com.zennelor;

import android.view.View;

import com.soldenia.patient.domain.ZhuanjiaListItem;

class YqssDoctorClickListener implements View.OnClickListener {
    final ZhuanjiaListItem item;

    final VpSimpleFragmentOpreation_yqss.ZhuanjiaListAdapter holder;

    YqssDoctorClickListener(VpSimpleFragmentOpreation_yqss.ZhuanjiaListAdapter holder, ZhuanjiaListItem item) {
        this.holder = holder;
        this.item = item;
    }

    public void onClick(View view) {
        this.holder.operation.doNetWorkOpreation(this.item.getId());
    }
}
