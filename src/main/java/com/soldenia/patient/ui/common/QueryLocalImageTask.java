/*
 * Loads one bucket's photos off the main thread and then fills the detail grid. doInBackground
 * stores the list straight into the activity, and onPostExecute, which runs on the main thread,
 * builds the adapter from it.
 */
package com.soldenia.patient.ui.common;

import android.os.AsyncTask;

class QueryLocalImageTask extends AsyncTask<Void, Void, Void> {
	final ShowDetailPicturesActivity activity;

	QueryLocalImageTask(ShowDetailPicturesActivity activity) {
		this.activity = activity;
	}

	@Override
	protected Void doInBackground(Void... params) {
		return loadPhotos(params);

	}

	protected Void loadPhotos(Void... params) {
		activity.listPhotos = ContentResolverHelper.queryLocalImage(activity, activity.dirname);
		return null;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected void onPostExecute(Void result) {
		showPhotos(result);
	}

	protected void showPhotos(Void result) {
		super.onPostExecute(result);
		// A null list means the query failed, so the grid is left without an adapter.
		if (activity.listPhotos == null) {
			return;
		}
		activity.adapter = new ShowDetailPicturesAdapter(activity, activity.listPhotos);
		activity.gridView.setAdapter(activity.adapter);
	}

}
