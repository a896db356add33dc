/*
 * Delete button handler for one row of HzModifyDoctorListAdaptor. It shows a two-button
 * confirmation dialog whose texts come from string resources. It passes itself to
 * DeleteDoctorDialogListener, which reads this listener's adapter and position to act on the
 * choice.
 */
package com.soldenia.patient.ui.view.adapter;

import android.view.View;

import com.soldenia.patient.R;
import com.soldenia.patient.utils.DialogUtil;

class DeleteDoctorClickListener implements View.OnClickListener {
    /**
     * Row index captured when the row was bound; the dialog listener removes exactly this index.
     */
    final int position;


    DeleteDoctorClickListener(HzModifyDoctorListAdaptor adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }


    public void onClick(View v) {
        // 确认后删除该位置的医生
        DialogUtil.showDialogTz(adapter.mContext, adapter.mContext.getResources().getString(R.string.tishi),
                adapter.mContext.getResources().getString(R.string.deletehzzj),
                adapter.mContext.getResources().getString(R.string.shi), adapter.mContext.getResources().getString(R.string.fou),
                new DeleteDoctorDialogListener(this));
    }

    final HzModifyDoctorListAdaptor adapter;
}
