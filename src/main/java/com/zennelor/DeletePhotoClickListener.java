/*
 * Removes a photo from the phone order photo grid, working on the shared static Bimp lists and the
 * activity's own grid adapter. The branch depends on the size of Bimp.drr, not on the tapped
 * position. The last remaining entry is removed by clearing everything and resetting Bimp.max to
 * 0.
 */
package com.zennelor;

import android.view.View;

import com.soldenia.patient.uppic.Bimp;
import com.soldenia.patient.uppic.FileUtils;

class DeletePhotoClickListener implements View.OnClickListener{

    final PhoneOrderSubmit.GridAdapter adapter;
    final int position;

    DeletePhotoClickListener(PhoneOrderSubmit.GridAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }


    @Override
    public void onClick(View v) {
        if (Bimp.drr.size() == 1) {
        	 Bimp.bmp.clear();
             Bimp.drr.clear();
             Bimp.max = 0;
             FileUtils.deleteDir();
            adapter.activity.noScrollgridview.setNumColumns(1);
            adapter.activity.adapter.update();
        } else {
            // The same index leaves bmp and drr together so their entries stay paired, and the
            // grid is set to four columns.
            Bimp.bmp.remove(position);
            Bimp.drr.remove(position);
            Bimp.max -= 1;
            adapter.activity.noScrollgridview.setNumColumns(4);
            adapter.activity.adapter.notifyDataSetChanged();
        }
    }
}
