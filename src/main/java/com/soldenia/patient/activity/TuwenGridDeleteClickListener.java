/*
 * Delete button for one grid image; it removes the entry at position from the shared Bimp store
 * and refreshes the grid adapter.
 */
package com.soldenia.patient.activity;

import android.view.View;

import com.soldenia.patient.uppic.Bimp;
import com.soldenia.patient.uppic.FileUtils;

class TuwenGridDeleteClickListener implements View.OnClickListener {
	
	final TuwenOrderFirstActivity.GridAdapter adapter;
	final int position;
	
	TuwenGridDeleteClickListener(TuwenOrderFirstActivity.GridAdapter adapter,int position){
		this.adapter=adapter;
		this.position=position;
	}
	
    @Override
    public void onClick(View v) {
        // Deleting the only remaining image clears the whole store, deletes the image directory
        // and resets the grid to one column instead of removing by index.
        if (Bimp.drr.size() == 1) {
            Bimp.clear();
            FileUtils.deleteDir();
            adapter.activity.gv_images.setNumColumns(1);
            adapter.activity.imageAdapter.notifyDataSetChanged();
        } else {
            Bimp.remove(position);
            adapter.activity.imageAdapter.notifyDataSetChanged();
        }
    }
}
