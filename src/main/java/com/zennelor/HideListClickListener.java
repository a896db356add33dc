/*
 * Hides mAutoListView and ff together on click, undoing what ListTouchListener and
 * SearchTextWatcher3 show.
 */
package com.zennelor;

import android.view.View;

class HideListClickListener implements View.OnClickListener {
    final SelectSpecialist specialist;

    HideListClickListener(SelectSpecialist specialist) {
        this.specialist = specialist;
    }

    public void onClick(View view) {
        this.specialist.mAutoListView.setVisibility(View.GONE);
        this.specialist.ff.setVisibility(View.GONE);
    }
}
