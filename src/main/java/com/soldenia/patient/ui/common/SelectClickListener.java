/*
 * Undoes the chosen look on one cell: the select mark hides, the choose mark shows and the
 * thumbnail returns to full brightness. The adapter's remembered chosen views stay as they are.
 */
package com.soldenia.patient.ui.common;

import android.view.View;

class SelectClickListener implements View.OnClickListener {
	final ShowDetailPicturesAdapter adapter;
	final ShowDetailPicturesAdapter.DetailPictureViewHolder holder;

	SelectClickListener(ShowDetailPicturesAdapter adapter, ShowDetailPicturesAdapter.DetailPictureViewHolder holder) {
		this.adapter = adapter;
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		holder.selectMark.setVisibility(View.GONE);
		holder.chooseMark.setVisibility(View.VISIBLE);
		adapter.changeLight(holder.thumbnail, 0);
	}
}
