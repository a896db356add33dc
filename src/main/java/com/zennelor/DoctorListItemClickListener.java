/*
 * Handles a tap on a doctor list row in one of two ways, chosen by the tag2 of the hosting
 * OpreationSpecialist activity.
 */
package com.zennelor;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.soldenia.patient.domain.ZhuanjiaListItem;

class DoctorListItemClickListener implements View.OnClickListener {

    final DoctorListFragment.DoctorListAdapter adapter;
    final int position;
    final ZhuanjiaListItem item;

    DoctorListItemClickListener(DoctorListFragment.DoctorListAdapter adapter, int position, ZhuanjiaListItem item) {
        this.adapter = adapter;
        this.position = position;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // With tag2 "select.item.result" the screen acts as a picker. It returns the adapter's
        // item at this position as serializable "Item" with result code 0, then closes. Every cast
        // assumes the fragment sits in an OpreationSpecialist.
        if ("select.item.result".equals(((OpreationSpecialist) this.adapter.fragment.getActivity()).tag2)) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putSerializable("Item", this.adapter.items.get(position));
            intent.putExtras(bundle);
            ((OpreationSpecialist) this.adapter.fragment.getActivity()).setResult(0, intent);
            ((OpreationSpecialist) this.adapter.fragment.getActivity()).finish();
        } else {
            // Otherwise it opens the patient detail screen with this row item's id under "i1" and
            // 110 under "i7".
            Intent i = new Intent(this.adapter.context, OpreationPatientDetail.class);
            i.putExtra("i7", 110);
            i.putExtra("i1", this.item.getId());
            this.adapter.fragment.startActivity(i);
        }
    }

}
