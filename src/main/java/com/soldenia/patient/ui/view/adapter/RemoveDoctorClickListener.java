/*
 * On click, removes the doctor at a fixed list index from the adapter's doctors list and redraws
 * the list. The index is captured when the listener is built, not looked up at click time.
 */
package com.soldenia.patient.ui.view.adapter;

import android.view.View;

class RemoveDoctorClickListener implements android.view.View.OnClickListener {

    final int position;
    final AddDoctorListAdaptor adapter;

    RemoveDoctorClickListener(AddDoctorListAdaptor adp, int pos) {
        adapter = adp;
        position = pos;
    }


    @Override
    public void onClick(View v) {
        adapter.doctors.remove(position);
        adapter.notifyDataSetChanged();

    }

}
