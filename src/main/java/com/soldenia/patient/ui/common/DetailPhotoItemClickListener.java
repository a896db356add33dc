/*
 * Opens the full-screen viewer for the tapped photo. It hands over the whole list, the tapped
 * index and that photo's path, and the viewer's result comes back under request code 10.
 */
package com.soldenia.patient.ui.common;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class DetailPhotoItemClickListener implements AdapterView.OnItemClickListener {
	final ShowDetailPicturesActivity activity;

	DetailPhotoItemClickListener(ShowDetailPicturesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(activity, ShowImageActivity.class);
		// The ArrayList goes through the Serializable overload of putExtra, and ShowImageActivity
		// reads it back with getSerializable.
		intent.putExtra("pathlist", activity.listPhotos);
		intent.putExtra("position", position);
		intent.putExtra("i6", "MyActivity");
		intent.putExtra("dirpath", activity.listPhotos.get(position).path);

		activity.startActivityForResult(intent, 10);

	}
}
