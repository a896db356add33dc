/*
 * Makes the tapped cell the one chosen photo in the detail grid. It first resets the cell the
 * adapter remembers, then marks and dims this cell and stores it in the adapter's fields.
 */
package com.soldenia.patient.ui.common;

import android.view.View;
import android.widget.ImageView;

class ChooseClickListener implements View.OnClickListener {
	final ShowDetailPicturesAdapter adapter;
	final ShowDetailPicturesAdapter.DetailPictureViewHolder holder;

	ChooseClickListener(ShowDetailPicturesAdapter adapter, ShowDetailPicturesAdapter.DetailPictureViewHolder holder) {
		this.adapter = adapter;
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		// On the first choice the remembered views are still null, so this reset throws and the
		// empty catch skips it.
		try {
			adapter.view_s.setVisibility(View.GONE);
			adapter.view_p.setVisibility(View.VISIBLE);
			adapter.changeLight(((ImageView) adapter.choose_view), 0);
		} catch (Exception e) {
		}
		holder.selectMark.setVisibility(View.VISIBLE);
		holder.chooseMark.setVisibility(View.GONE);
		adapter.changeLight(holder.thumbnail, -80);
		adapter.view_s = holder.selectMark;
		adapter.view_p = holder.chooseMark;
		adapter.choose_view = holder.thumbnail;
	}
}
