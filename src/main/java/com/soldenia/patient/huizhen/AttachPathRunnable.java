package com.soldenia.patient.huizhen;

import android.net.Uri;

import com.soldenia.patient.utils.UploadImgUtils;
import com.soldenia.patient.utils.Utils;

class AttachPathRunnable implements Runnable {
	final HuizhenMessageDetailActivity activity;
	final String imageUrl;

	AttachPathRunnable(HuizhenMessageDetailActivity activity, String imageUrl) {
		this.activity = activity;
		this.imageUrl = imageUrl;
	}

	@Override
	public void run() {

		// imageUrl is first mapped to a local URL by UploadImgUtils, then parsed as a Uri and
		// resolved with the content resolver and the upload helper's path.
		activity.attachPath = Utils.getAttachPath(Uri.parse(UploadImgUtils.getLocalImagurl(imageUrl)),
				activity.getContentResolver(), activity.upImgUtils.getPath());

		activity.requestUI(activity.editText.getEditableText().toString(), "1", "file://" + activity.attachPath);
	}

}
