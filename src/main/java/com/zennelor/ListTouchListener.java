/*
 * Makes mAutoListView and ff visible whenever the watched view is touched.
 */
package com.zennelor;

import android.view.MotionEvent;
import android.view.View;

class ListTouchListener implements View.OnTouchListener {
    final SelectSpecialist specialist;

    ListTouchListener(SelectSpecialist specialist) {
        this.specialist = specialist;
    }

    public boolean onTouch(View view, MotionEvent event) {
        this.specialist.mAutoListView.setVisibility(View.VISIBLE);
        this.specialist.ff.setVisibility(View.VISIBLE);
        // Returning false leaves the touch unconsumed, so the view still handles it.
        return false;
    }
}
