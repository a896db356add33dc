/*
 * Records which of rb_12 and rb_22 is checked as 1 or 0 in the activity's rb_12_content.
 */
package com.zennelor;

import android.widget.RadioGroup;

import com.soldenia.patient.R;

class IdTypeCheckedListener implements RadioGroup.OnCheckedChangeListener {

    final QueryReportActivity activity;

    IdTypeCheckedListener(QueryReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The id is re-read from the group; any other id, including -1 when none is checked,
        // leaves the value unchanged.
        checkedId = group.getCheckedRadioButtonId();
        if (checkedId == R.id.rb_12) {
            activity.rb_12_content = 1;

        }
        if (checkedId == R.id.rb_22) {
            activity.rb_12_content = 0;
        }
    }
}
