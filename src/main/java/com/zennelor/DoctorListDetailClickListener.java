/*
 * Click handler that opens ZhuanjiaDetailActivity1 for one doctor list item, starting it from the
 * adapter's context.
 */
package com.zennelor;

import android.content.Intent;
import android.view.View;

import com.soldenia.patient.ZhuanjiaDetailActivity1;
import com.soldenia.patient.domain.ZhuanjiaListItem;

class DoctorListDetailClickListener implements View.OnClickListener {

    final DoctorListFragment.DoctorListAdapter adapter;
    final ZhuanjiaListItem item;

    DoctorListDetailClickListener(DoctorListFragment.DoctorListAdapter adapter, ZhuanjiaListItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    /**
     * Puts the whole item under "i1", the caller label "ZhuanjiaActivity" under "i6" and a fixed 1
     * under "i11". DoctorListViewDetailClickListener uses the same keys, except that there "i11"
     * depends on the activity's tag.
     */
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.adapter.context, ZhuanjiaDetailActivity1.class);
        intent.putExtra("i1", this.item);
        intent.putExtra("i6", "ZhuanjiaActivity");
        intent.putExtra("i11", 1);
        this.adapter.context.startActivity(intent);
    }

}
