/*
 * Removes one photo from the shared Bimp lists when that photo's delete control is tapped, then
 * redraws the case grid.
 */
package com.soldenia.patient.views;

import android.view.View;
import android.view.View.OnClickListener;

import com.soldenia.patient.uppic.Bimp;
import com.soldenia.patient.uppic.FileUtils;

class DeletePhotoClickListener implements OnClickListener {

	final CaseView.GridAdapter adapter;
	final int position;

	DeletePhotoClickListener(CaseView.GridAdapter gridAdapter, int i) {
		adapter = gridAdapter;
		position = i;
	}

	@Override
	public void onClick(View v) {
		// Deleting the only remaining photo resets every shared picture field, deletes the picture
		// directory and shrinks the grid to one column.
		if (Bimp.drr.size() == 1) {
			Bimp.bmp.clear();
			Bimp.drr.clear();
			Bimp.max = 0;
			FileUtils.deleteDir();
			adapter.caseView.noScrollgridview.setNumColumns(1);
			adapter.caseView.adapter.update();
		} else {
			// bmp and drr are removed at the same index so that they stay aligned, and max drops
			// by one to match.
			Bimp.bmp.remove(position);
			Bimp.drr.remove(position);
			Bimp.max -= 1;
			adapter.caseView.noScrollgridview.setNumColumns(4);
			adapter.caseView.adapter.notifyDataSetChanged();
		}

	}
}
