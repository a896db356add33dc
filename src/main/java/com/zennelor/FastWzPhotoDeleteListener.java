/*
 * Deletes one photo from the case photo grid, keeping Bimp's shared bitmap list, path list and max
 * counter in step.
 */
package com.zennelor;

import android.view.View;

import com.soldenia.patient.uppic.Bimp;
import com.soldenia.patient.uppic.FileUtils;

class FastWzPhotoDeleteListener implements View.OnClickListener {

    final FastWzActivity.FastWzCaseView.GridAdapter adapter;
    final int position;

    FastWzPhotoDeleteListener(FastWzActivity.FastWzCaseView.GridAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Removing the last remaining path resets everything: it clears both lists, sets max to 0,
        // deletes the directory through FileUtils, shrinks the grid to one column and calls
        // update().
        if (Bimp.drr.size() == 1) {
            Bimp.bmp.clear();
            Bimp.drr.clear();
            Bimp.max = 0;
            FileUtils.deleteDir();
            adapter.caseView.gridView.setNumColumns(1);
            adapter.caseView.gridAdapter.update();
        } else {
            Bimp.bmp.remove(position);
            Bimp.drr.remove(position);
            Bimp.max--;
            adapter.caseView.gridView.setNumColumns(4);
            adapter.caseView.gridAdapter.notifyDataSetChanged();
        }
    }
}
