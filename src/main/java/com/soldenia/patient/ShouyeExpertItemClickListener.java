/*
 * Opens ZhuanjiaDetailActivity1 for a tapped expert row, passing that row's ZhuanjiaListItem in
 * i1.
 */
package com.soldenia.patient;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.soldenia.patient.domain.ZhuanjiaListItem;

class ShouyeExpertItemClickListener implements AdapterView.OnItemClickListener {
    final ShouyeActivity2 activity;

    ShouyeExpertItemClickListener(ShouyeActivity2 shouyeActivity2) {
        this.activity = shouyeActivity2;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The cast assumes the adapter holds ZhuanjiaListItem objects; any other item type throws
        // ClassCastException.
        ZhuanjiaListItem bean = (ZhuanjiaListItem) adapterView.getItemAtPosition(position);
        Intent intent = new Intent(this.activity, ZhuanjiaDetailActivity1.class);
        intent.putExtra("i1", bean);
        // i6 carries the fixed string ShouyeActivity for every row.
        intent.putExtra("i6", "ShouyeActivity");
        this.activity.startActivity(intent);
    }
}
