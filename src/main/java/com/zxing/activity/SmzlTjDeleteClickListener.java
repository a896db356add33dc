/*
 * Deletes one image from the shared Bimp state used by SmzlTjActivity, removing its path from drr
 * and its bitmap from bmp at the same index and lowering max, then refreshing the grid.
 */
package com.zxing.activity;

import android.view.View;

import com.soldenia.patient.uppic.Bimp;
import com.soldenia.patient.uppic.FileUtils;

/**
 * Removes the image at the given position; removing the last one clears all cached images.
 */
class SmzlTjDeleteClickListener implements View.OnClickListener {
	final SmzlTjActivity.GridAdapter adapter;
	final int position;

	SmzlTjDeleteClickListener(SmzlTjActivity.GridAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// One remaining path means a full reset whatever the position: lists cleared, max set to
		// 0, saved files deleted and a single-column grid.
		if (Bimp.drr.size() == 1) {
			Bimp.bmp.clear();
			Bimp.drr.clear();
			Bimp.max = 0;
			FileUtils.deleteDir();
			adapter.activity.noScrollgridview.setNumColumns(1);
			adapter.activity.adapter.update();
		} else {
			// For example, deleting position 0 of 4 images leaves 3 in each list, with the grid
			// back at 4 columns.
			Bimp.bmp.remove(position);
			Bimp.drr.remove(position);
			Bimp.max -= 1;
			adapter.activity.noScrollgridview.setNumColumns(4);
			adapter.activity.adapter.notifyDataSetChanged();
		}
	}
}
