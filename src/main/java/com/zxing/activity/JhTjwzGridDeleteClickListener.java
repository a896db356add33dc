/*
 * Deletes the picture at a fixed grid position from the shared Bimp lists, keeping bmp, drr and
 * max in step with each other.
 */
package com.zxing.activity;

import android.view.View;
import android.view.View.OnClickListener;

import com.soldenia.patient.uppic.Bimp;
import com.soldenia.patient.uppic.FileUtils;

class JhTjwzGridDeleteClickListener implements OnClickListener {

	final JhTjwzActivitySM2.GridAdapter adapter ;
	final int position ;

	JhTjwzGridDeleteClickListener(JhTjwzActivitySM2.GridAdapter adapter_, int position_) {
		adapter = adapter_ ;
		position = position_ ;
	}

	@Override
	public void onClick(View v) {
		// Deleting the only picture resets all three values, clears the cache directory and uses
		// one grid column; otherwise the grid uses four columns.
		if (Bimp.drr.size() == 1 ) {
			Bimp.bmp.clear();
			Bimp.drr.clear();
			Bimp.max = 0 ;
			//在此清理之前的缓存
			FileUtils.deleteDir() ;
			adapter.owner.noScrollgridview.setNumColumns(1) ;
			adapter.owner.adapter.update() ;
		}else {
			Bimp.bmp.remove(position);
			Bimp.drr.remove(position) ;
			Bimp.max -= 1 ;
			adapter.owner.noScrollgridview.setNumColumns(4) ;
			adapter.owner.adapter.notifyDataSetChanged();
		}
	}

}
