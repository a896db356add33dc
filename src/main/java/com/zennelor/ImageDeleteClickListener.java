/*
 * Delete button for a picked image in the JhTjwz photo grid: it removes the image from the shared
 * Bimp lists and refreshes the grid.
 */
package com.zennelor;

import android.view.View;

import com.soldenia.patient.uppic.Bimp;
import com.soldenia.patient.uppic.FileUtils;

class ImageDeleteClickListener implements View.OnClickListener{

	final JhTjwzActivityZenneLor.GridAdapter gridAdapter;
	final int position;
	
	ImageDeleteClickListener(JhTjwzActivityZenneLor.GridAdapter gridAdapter,int position)
	{
		this.gridAdapter = gridAdapter;
		this.position = position;
	}
	
	
	@Override
	public void onClick(View view) {
		
		// Deleting the only image empties both lists, resets Bimp.max, calls FileUtils.deleteDir
		// and shrinks the grid to one column. Otherwise only this position is dropped, in both
		// lists, and four columns are kept.
		if (Bimp.drr.size() == 1)
		{
			Bimp.bmp.clear();
			Bimp.drr.clear();
			Bimp.max = 0;
			FileUtils.deleteDir();
			gridAdapter.activity.noScrollgridview.setNumColumns(1);
			gridAdapter.activity.adapter.update();
		}else
		{
			Bimp.bmp.remove(position);
			Bimp.drr.remove(position);
			Bimp.max--;
			gridAdapter.activity.noScrollgridview.setNumColumns(4);
			gridAdapter.activity.adapter.notifyDataSetChanged();
		}
	}
	
}
