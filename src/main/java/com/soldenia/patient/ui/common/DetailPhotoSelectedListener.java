/*
 * Opens the viewer when a grid item becomes selected by keyboard or focus movement rather than by
 * a tap. It passes only the photo's path under "path" and uses request code 20.
 */
package com.soldenia.patient.ui.common;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class DetailPhotoSelectedListener implements AdapterView.OnItemSelectedListener {
	final ShowDetailPicturesActivity activity;

	DetailPhotoSelectedListener(ShowDetailPicturesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(activity, ShowImageActivity.class);
		intent.putExtra("path", activity.listPhotos.get(position).path);
		activity.startActivityForResult(intent, 20);
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
