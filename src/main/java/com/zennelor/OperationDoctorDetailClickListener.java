/*
 * Opens DoctorDetialActivity for one row's ZhuanjiaListItem, passing the whole item under i1.
 * CooSpId and ScanType are read from static fields of VpSimpleFragmentOpreation at click time, so
 * every row sends whatever values those fields hold at that moment.
 */
package com.zennelor;

import android.content.Intent;
import android.view.View;

import com.soldenia.patient.domain.ZhuanjiaListItem;
import com.zxing.activity.DoctorDetialActivity;

class OperationDoctorDetailClickListener implements View.OnClickListener {
    final ZhuanjiaListItem item;

    final VpSimpleFragmentOpreation.ListAdapter holder;

    OperationDoctorDetailClickListener(VpSimpleFragmentOpreation.ListAdapter holder, ZhuanjiaListItem item) {
        this.holder = holder;
        this.item = item;
    }

    public void onClick(View view) {
        Intent intent = new Intent(this.holder.context, DoctorDetialActivity.class);
        intent.putExtra("i1", this.item);
        intent.putExtra("i10", VpSimpleFragmentOpreation.CooSpId);
        intent.putExtra("i13", VpSimpleFragmentOpreation.ScanType);
        intent.putExtra("i6", "ZXDocActivityHave");
        this.holder.context.startActivity(intent);
    }
}
