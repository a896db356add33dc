/*
 * Updates the page counter text of ImagePagerActivity2 whenever a page is selected. The 1-based
 * page number is shown against the size of imageUrls, and the scroll callbacks are left empty.
 */
package com.soldenia.patient;

import android.support.v4.view.ViewPager;

import com.soldenia.patient.utils.StringUtil;

class ImagePageChangeListener2 implements ViewPager.OnPageChangeListener
{
	final ImagePagerActivity2 activity;

	ImagePageChangeListener2( final ImagePagerActivity2 act )
	{
		activity = act;
	}

	@Override
	public void onPageScrollStateChanged( int arg0 )
	{
	}

	@Override
	public void onPageScrolled( int arg0, float arg1, int arg2 )
	{
	}

	@Override
	public void onPageSelected( int index )
	{
		// Adds one to the 0-based index, so page index 4 of 5 images is formatted from 5 and 5.
		activity.mTextNum.setText( StringUtil.formatText( index + 1, activity.imageUrls.size() ) );
	}
}
