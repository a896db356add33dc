/*
 * Removes one picture from the shared Bimp state behind JhTjwzActivity4's grid, treating Bimp.bmp
 * and Bimp.drr as parallel lists that are always removed at the same index.
 */
package com.soldenia.patient.jiahao;

import android.view.View;

import com.soldenia.patient.uppic.Bimp;
import com.soldenia.patient.uppic.FileUtils;

	class GridDeleteClickListener implements View.OnClickListener {
		final JhTjwzActivity4.GridAdapter adapter;
		final int position;

		GridDeleteClickListener(JhTjwzActivity4.GridAdapter adapter, int position) {
			this.adapter = adapter;
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			// Deleting the only remaining picture resets everything: both lists are cleared, max
			// goes to 0, FileUtils.deleteDir runs, and the grid drops to one column.
			if (Bimp.drr.size() == 1) {
				Bimp.bmp.clear();
				Bimp.drr.clear();
				Bimp.max = 0;
				FileUtils.deleteDir();
				adapter.activity.noScrollgridview.setNumColumns(1);
				adapter.activity.adapter.update();
			} else {
				Bimp.bmp.remove(position);
				Bimp.drr.remove(position);
				Bimp.max--;
				adapter.activity.noScrollgridview.setNumColumns(4);
				adapter.activity.adapter.notifyDataSetChanged();
			}
		}
	}
