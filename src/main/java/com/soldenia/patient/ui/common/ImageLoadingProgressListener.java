/*
 * Shows a progress bar while Universal Image Loader fetches a page image for ShowImageActivity's
 * ImagePagerAdapter, and hides it once the load finishes or fails.
 */
package com.soldenia.patient.ui.common;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;

class ImageLoadingProgressListener extends SimpleImageLoadingListener {
	final ProgressBar progressBar;
	final com.soldenia.patient.ui.common.ShowImageActivity.ImagePagerAdapter owner;

	ImageLoadingProgressListener(com.soldenia.patient.ui.common.ShowImageActivity.ImagePagerAdapter owner,
			ProgressBar progressBar) {
		this.owner = owner;
		this.progressBar = progressBar;
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
		progressBar.setVisibility(View.VISIBLE);
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		// Hidden with GONE rather than INVISIBLE so the bar also gives up its layout space, on
		// failure as on success.
		progressBar.setVisibility(View.GONE);
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		progressBar.setVisibility(View.GONE);
	}
}
