/*
 * Click handler that opens ZhuanjiaDetailActivity1 for one ZhuanjiaListItem from
 * ZhuanjiaKeshiListViewAdaptor, using the adapter's context to start it.
 */
package com.soldenia.patient.ui.view.adapter;

import android.content.Intent;
import android.view.View;

import com.soldenia.patient.ZhuanjiaDetailActivity1;
import com.soldenia.patient.domain.ZhuanjiaListItem;

class ExpertDetailClickListener implements View.OnClickListener {
    final ZhuanjiaListItem item;


    ExpertDetailClickListener(ZhuanjiaKeshiListViewAdaptor adapter, ZhuanjiaListItem item) {
        this.adapter = adapter;
        this.item = item;
    }


    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.context, ZhuanjiaDetailActivity1.class);
        // The whole item is passed as extra i1, so the detail screen receives it directly rather
        // than by id.
        intent.putExtra("i1", this.item);
        adapter.context.startActivity(intent);
    }

    final ZhuanjiaKeshiListViewAdaptor adapter;
}
