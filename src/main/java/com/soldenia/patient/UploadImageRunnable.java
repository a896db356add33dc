/*
 * Resolves the given image url to a local Uri and stores the attachment path derived from it on
 * the activity. It then uploads the file at upImgUtils' path, passing 1 as the first argument.
 */
package com.soldenia.patient;

import android.net.Uri;

import com.soldenia.patient.utils.UploadImgUtils;
import com.soldenia.patient.utils.Utils;

class UploadImageRunnable implements Runnable
{
	final MyActivity activity;
	final String url;

	UploadImageRunnable( final MyActivity act, final String imgUrl )
	{
		activity = act;
		url = imgUrl;
	}

	@Override
	public void run()
	{
		Uri uri = Uri.parse( UploadImgUtils.getLocalImagurl( url ) );
		// attachPath is assigned before uploadFiles is called.
		activity.attachPath = Utils.getAttachPath(
				uri,
				activity.getContentResolver(),
				activity.upImgUtils.getPath() );
		activity.uploadFiles( 1, activity.upImgUtils.getPath() );
	}
}
