/*
 * Click listener tied to a MyRatingsAdaptor2; its onClick body is empty, so clicks do nothing.
 */
package com.soldenia.patient.ui.view.adapter;

import android.view.View;

class MyRatingsClickListener2 implements View.OnClickListener {

    MyRatingsClickListener2(MyRatingsAdaptor2 adapter) {
        this.adapter = adapter;
    }


    public void onClick(View v) {

    }

    final MyRatingsAdaptor2 adapter;
}
