/*
 * Opens DoctorDetialActivity for one row's ZhuanjiaListItem, passing the whole item under i1.
 * CooSpId and ScanType come from static fields of VpSimpleFragmentOpreation_yqss read at click
 * time, so every row sends whatever values they hold then.
 */
package com.zennelor;

import android.content.Intent;
import android.view.View;

import com.soldenia.patient.domain.ZhuanjiaListItem;
import com.zxing.activity.DoctorDetialActivity;

class YqssDoctorDetailClickListener implements View.OnClickListener {
    final ZhuanjiaListItem item;

    final VpSimpleFragmentOpreation_yqss.ZhuanjiaListAdapter holder;

    YqssDoctorDetailClickListener(VpSimpleFragmentOpreation_yqss.ZhuanjiaListAdapter holder, ZhuanjiaListItem item) {
        this.holder = holder;
        this.item = item;
    }

    public void onClick(View view) {
        Intent intent = new Intent(this.holder.context, DoctorDetialActivity.class);
        intent.putExtra("i1", this.item);
        intent.putExtra("i10", VpSimpleFragmentOpreation_yqss.CooSpId);
        intent.putExtra("i13", VpSimpleFragmentOpreation_yqss.ScanType);
        intent.putExtra("i6", "ZXDocActivityHave");
        this.holder.context.startActivity(intent);
    }
}
