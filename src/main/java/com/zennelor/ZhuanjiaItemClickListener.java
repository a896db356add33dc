/*
 * Handles a tap on a specialist row in one of two modes, chosen by the activity's tag2.
 */
package com.zennelor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.soldenia.patient.domain.ZhuanjiaListItem;

class ZhuanjiaItemClickListener implements View.OnClickListener{
    final OpreationSpecialist2_bak.ZhuanjiaAdapter adapter;
    final int position;
    final ZhuanjiaListItem item;

    ZhuanjiaItemClickListener(OpreationSpecialist2_bak.ZhuanjiaAdapter adapter,
                              int position, ZhuanjiaListItem item) {
        this.adapter = adapter;
        this.position = position;
        this.item = item;
    }


    @Override
    public void onClick(View v) {
        // In pick mode, when tag2 equals select.item.result, the row at position is returned to
        // the caller as the serializable extra Item with RESULT_CANCELED. The activity then
        // finishes, so no detail screen opens.
        if (adapter.activity.tag2 != null
                && "select.item.result".equals(adapter.activity.tag2)) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putSerializable("Item", adapter.items.get(position));
            intent.putExtras(bundle);
            adapter.activity.setResult(Activity.RESULT_CANCELED, intent);
            adapter.activity.finish();
            return;
        }

        // Otherwise OpreationPatientDetail opens with extra i7 set to 110 and the bound item's id
        // as i1.
        Intent intent = new Intent(adapter.mContext, OpreationPatientDetail.class);
        intent.putExtra("i7", 110);
        intent.putExtra("i1", item.getId());
        adapter.activity.startActivity(intent);
    }
}
