/*
 * Opens the activity's shared pvTime picker on click, so that picker must already be built before
 * the view can be tapped.
 */
package com.soldenia.patient;

import android.view.View;

class DataEditPickTimeListener implements View.OnClickListener {

    private final DataEditActivity activity;

    DataEditPickTimeListener(DataEditActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View view) {

        activity.pvTime.show();
    }
}
