/*
 * Uploads the file at upImgUtils' current path, passing 1 as the first argument.
 */
package com.soldenia.patient;

class UploadRunnable implements Runnable
{
	final MyActivity activity;

	UploadRunnable( final MyActivity act )
	{
		activity = act;
	}

	@Override
	public void run()
	{
		activity.uploadFiles( 1, activity.upImgUtils.getPath() );
	}
}
