/*
 * Item click handler for the consultation list that reads the ConsultationNew at the tapped
 * position from the adaptor's getMyConsultation() list.
 */
package com.soldenia.patient;

import android.view.View;
import android.widget.AdapterView;

import com.soldenia.patient.domain.ConsultationNew;

class Wenzhen2ItemClickListener implements AdapterView.OnItemClickListener {
    final WenzhenActivity2 activity;

    Wenzhen2ItemClickListener(WenzhenActivity2 wenzhenActivity2) {
        this.activity = wenzhenActivity2;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        ConsultationNew el = this.activity.adaptor.getMyConsultation().get(position);
    }
}
