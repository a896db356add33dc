/*
 * Opens a detail screen for a doctor list row, picking the target activity by the item's user
 * type.
 */
package com.zennelor;

import android.content.Intent;
import android.view.View;

import com.soldenia.patient.ZhuanjiaDetailActivity1;
import com.soldenia.patient.domain.ZhuanjiaListItem;
import com.soldenia.patient.module.GlobalApplication;
import com.zxing.activity.DoctorDetialActivity;

class DoctorListViewDetailClickListener implements View.OnClickListener {

    final DoctorListViewActivity.ZhuanjiaListAdapter adapter;
    final ZhuanjiaListItem item;

    DoctorListViewDetailClickListener(DoctorListViewActivity.ZhuanjiaListAdapter adapter, ZhuanjiaListItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {

        // User type 2 goes to ZhuanjiaDetailActivity1, with "i11" set to 0 when the activity's tag
        // is "SearchActivity" and 1 otherwise. Because the constant comes first in equals, a null
        // tag gives 1.
        if (item.getUserType() == 2) {
            Intent intent = new Intent(this.adapter.context, ZhuanjiaDetailActivity1.class);
            intent.putExtra("i1", this.item);
            intent.putExtra("i6", "ZhuanjiaActivity");
            intent.putExtra("i11", "SearchActivity".equals(this.adapter.activity.tag) ? 0 : 1);
            this.adapter.context.startActivity(intent);
        } else {
            Intent intent = new Intent(this.adapter.context, DoctorDetialActivity.class);
            intent.putExtra("i1", this.item);
            intent.putExtra("i10", GlobalApplication.hospitalId);
            intent.putExtra("i6", "ZXDocActivityHave");
            this.adapter.context.startActivity(intent);

        }

    }

}
