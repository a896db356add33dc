/*
 * Drives a page's progress spinner from image loader callbacks. The spinner shows when a load
 * starts and hides on failure or completion. After completion the view's tag is split at "#+#",
 * and its suffix is compared with the pager's current page as text.
 */
package com.soldenia.patient;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;

class ImageLoadingListener extends SimpleImageLoadingListener
{
	final ImagePagerActivity2.ImagePagerAdapter2 holder;
	final ProgressBar progressBar;

	ImageLoadingListener( final ImagePagerActivity2.ImagePagerAdapter2 h, final ProgressBar p )
	{
		holder = h;
		progressBar = p;
	}

	@Override
	public void onLoadingStarted( String imageUri, View view )
	{
		// Both the failure and completion callbacks hide the spinner again.
		progressBar.setVisibility( View.VISIBLE );
	}

	@Override
	public void onLoadingFailed( String imageUri, View view, FailReason reason )
	{
		progressBar.setVisibility( View.GONE );
	}

	@Override
	public void onLoadingComplete( String imageUri, View view, Bitmap bitmap )
	{
		progressBar.setVisibility( View.GONE );

		// The view's tag must be a String for this cast to succeed.
		String oldTag = (String)view.getTag();
		int idx = oldTag.indexOf( "#+#" );
		// The marker must follow at least one character. If it is missing (-1) or at the start
		// (0), the block is skipped. For "x#+#0", idx is 1 and the suffix "0" is compared with the
		// current item.
		if( idx > 0 )
		{
			String indexStr = "" + holder.activity.pager.getCurrentItem();
			CharSequence str = oldTag.subSequence( idx + "#+#".length(),
					oldTag.length() );
			String indexStr2 = "" + str;
			if( indexStr.equals( indexStr2 ) )
			{

			}
		}
	}
}
