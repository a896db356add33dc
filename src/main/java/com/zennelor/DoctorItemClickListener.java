/*
 * Opens the doctor detail screen for one row of VpSimpleFragmentWz.ZhuanjiaListAdapter.
 */
package com.zennelor;

import android.content.Intent;
import android.view.View;

import com.soldenia.patient.domain.ZhuanjiaListItem;
import com.zxing.activity.DoctorDetialActivity;

class DoctorItemClickListener implements android.view.View.OnClickListener {
    final ZhuanjiaListItem item;
    final VpSimpleFragmentWz.ZhuanjiaListAdapter adapter;

    DoctorItemClickListener(VpSimpleFragmentWz.ZhuanjiaListAdapter adapter, ZhuanjiaListItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        // CooSpId and ScanType are static fields of VpSimpleFragmentWz read at click time, so they
        // carry whatever was last set, not the values present when this listener was made. i1
        // holds the item itself, i11 is always 1, and i6 is a fixed source tag.
        Intent intent = new Intent(adapter.context, DoctorDetialActivity.class);
        intent.putExtra("i1", item);
        intent.putExtra("i10", VpSimpleFragmentWz.CooSpId);
        intent.putExtra("i6", "ZXDocActivityHave");
        intent.putExtra("i13", VpSimpleFragmentWz.ScanType);
        intent.putExtra("i11", 1);
        adapter.context.startActivity(intent);
    }
}
