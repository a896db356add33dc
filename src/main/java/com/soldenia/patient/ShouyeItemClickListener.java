/*
 * Opens ZhuanjiaDetailActivity1 for the tapped list entry, passing the entry's id as extra i1 and
 * ShouyeActivity as extra i6.
 */
package com.soldenia.patient;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.soldenia.patient.domain.ZhuanjiaListItem;

class ShouyeItemClickListener implements AdapterView.OnItemClickListener {
    final ShouyeActivity activity;

    ShouyeItemClickListener(ShouyeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // The adapter must return ZhuanjiaListItem objects; any other item type makes this cast
        // throw ClassCastException.
        ZhuanjiaListItem o = (ZhuanjiaListItem) parent.getItemAtPosition(position);
        Intent intent = new Intent(activity, ZhuanjiaDetailActivity1.class);
        intent.putExtra("i1", o.getId());
        intent.putExtra("i6", "ShouyeActivity");
        activity.startActivity(intent);
    }
}
