/*
 * Click listener tied to a MyRatingsAdaptor; onClick has an empty body, so a click does nothing.
 */
package com.soldenia.patient.ui.view.adapter;

import android.view.View;

class MyRatingsClickListener implements View.OnClickListener {

    MyRatingsClickListener(MyRatingsAdaptor adapter) {
        this.adapter = adapter;
    }


    public void onClick(View v) {

    }

    final MyRatingsAdaptor adapter;
}
