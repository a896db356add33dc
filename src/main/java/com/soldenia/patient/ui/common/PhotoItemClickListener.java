/*
 * Turns a tap on a folder tile into a ShowDetailPicturesActivity for that folder. The position
 * indexes the activity's bucket list, and only the bucket name is sent, under "dirname", which the
 * detail screen reads to run its own query.
 */
package com.soldenia.patient.ui.common;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.soldenia.patient.domain.LocalPhoto;

class PhotoItemClickListener implements AdapterView.OnItemClickListener {
	final ShowAllPictureActivity activity;

	PhotoItemClickListener(ShowAllPictureActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		LocalPhoto photo = activity.dirs.get(position);
		String dirname = photo.dir;

		Intent intent = new Intent(activity, ShowDetailPicturesActivity.class);
		intent.putExtra("dirname", dirname);
		intent.putExtra("i6", "MyActivity");
		activity.startActivityForResult(intent, 10);
	}
}
