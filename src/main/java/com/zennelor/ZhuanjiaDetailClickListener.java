/*
 * Opens ZhuanjiaDetailActivity1 for the bound specialist. It passes the whole item as extra i1 and
 * the fixed string ZhuanjiaActivity as extra i6, and starts from the adapter's mContext rather
 * than from an activity field.
 */
package com.zennelor;

import android.content.Intent;
import android.view.View;

import com.soldenia.patient.ZhuanjiaDetailActivity1;
import com.soldenia.patient.domain.ZhuanjiaListItem;

class ZhuanjiaDetailClickListener implements View.OnClickListener{

    final OpreationSpecialist2_bak.ZhuanjiaAdapter adapter;
    final ZhuanjiaListItem item;

    ZhuanjiaDetailClickListener(OpreationSpecialist2_bak.ZhuanjiaAdapter adapter,
                                ZhuanjiaListItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {

        Intent intent = new Intent(adapter.mContext, ZhuanjiaDetailActivity1.class);
        intent.putExtra("i1", item);
        intent.putExtra("i6", "ZhuanjiaActivity");
        adapter.mContext.startActivity(intent);
    }
}
