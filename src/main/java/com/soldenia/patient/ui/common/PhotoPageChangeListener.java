package com.soldenia.patient.ui.common;

import android.support.v4.view.ViewPager;

import com.soldenia.patient.domain.LocalPhoto;

/**
 * 图片切换监听
 */
class PhotoPageChangeListener implements ViewPager.OnPageChangeListener {
	final ShowImageActivity activity;

	PhotoPageChangeListener(ShowImageActivity activity) {
		this.activity = activity;
	}
	
    @Override
    public void onPageSelected(int position) {
        // Keeps activity.dirpath on the photo now shown, the LocalPhoto in listPhotos at the
        // page position.
        activity.dirpath = activity.listPhotos.get(position).path;
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }
}
