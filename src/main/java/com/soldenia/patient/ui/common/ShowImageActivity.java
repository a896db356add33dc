/*
 * Shows one folder's photos as full-screen pages and returns the chosen path. getData reads the
 * list, start position and path from the intent extras. initWight builds a ViewPager over the list
 * and jumps to the start page, and initAction wires the confirm button and a page-change listener.
 * onDestroy cancels the image load on the page built last.
 */
package com.soldenia.patient.ui.common;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.soldenia.patient.R;
import com.soldenia.patient.domain.LocalPhoto;
import com.soldenia.patient.module.GlobalApplication;
import com.soldenia.patient.ui.base.BaseActivity;
import com.soldenia.patient.utils.UploadImgUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class ShowImageActivity extends BaseActivity {

	String dirpath;
	ArrayList<LocalPhoto> listPhotos;
	private ViewPager viewPager;
	private int curpositon;
	/**
	 * The image view of the page built most recently. instantiateItem overwrites it each time, so
	 * onDestroy cancels only that page's pending load.
	 */
	private ImageView cancleImageView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_show_image_activity);
		getData();
		initWight();
		initAction();

	}

	private void getData() {
		Bundle extras = getIntent().getExtras();
		// assert checks only when assertions are enabled; otherwise a missing bundle fails on the
		// next line with a NullPointerException.
		assert extras != null;
		// Without a "position" extra the pager opens at page 0.
		curpositon = extras.getInt("position", 0);
		dirpath = extras.getString("dirpath");
		// The list comes back as a Serializable and is cast without a check; if "pathlist" is
		// absent, the list is null.
		listPhotos = (ArrayList<LocalPhoto>) extras.getSerializable("pathlist");
	}

	private void initWight() {
		initTitleBarWithStringBtn("",getString(R.string.dialog_confirm));
		viewPager =  (ViewPager) findViewById(R.id.pager);
		viewPager.setAdapter(new ImagePagerAdapter(listPhotos));
		viewPager.setCurrentItem(curpositon);
	}
	private void initAction(){
		bar_right_btn.setOnClickListener(new ConfirmClickListener(this));
		viewPager.setOnPageChangeListener(new PhotoPageChangeListener(this));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		ImageLoader.getInstance().cancelDisplayTask(cancleImageView);
		System.gc();
		super.onDestroy();
	}

	class ImagePagerAdapter extends PagerAdapter {
		private ArrayList<LocalPhoto> photos;
		private LayoutInflater inflater;

		ImagePagerAdapter(ArrayList<LocalPhoto> photos) {
			this.photos = photos;
			inflater = getLayoutInflater();
		}

		@Override
		public void destroyItem(ViewGroup view, int position, Object object) {

			// The object is the page layout that instantiateItem returned, so it can be removed
			// directly.
			view.removeView((View) object);
		}

		@Override
		public int getCount() {
			return photos.size();
		}

		@Override
		public Object instantiateItem(ViewGroup view, int position) {

			View imageLayout = inflater.inflate(R.layout.activity_item_pager_image, view, false);
			assert imageLayout != null;
			ImageView imageView = (ImageView) imageLayout.findViewById(R.id.image);
			final ProgressBar spinner = (ProgressBar) imageLayout.findViewById(R.id.loading);
			cancleImageView = imageView;
			// the listener shows and hides the loading spinner
			ImageLoader.getInstance().displayImage(
					UploadImgUtils.getLocalImagurl(photos.get(position).path), imageView,
					GlobalApplication.getLoaderSDNoCatchImage(), new ImageLoadingProgressListener(this, spinner));

			// The page is added at index 0 of the pager, and the same layout is returned as its
			// key, which isViewFromObject compares against.
			view.addView(imageLayout, 0);
			return imageLayout;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view.equals(object);
		}

		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {
		}

		/**
		 * Returning null here and ignoring restoreState means no adapter state survives a restore,
		 * and pages are rebuilt from the list.
		 */
		@Override
		public Parcelable saveState() {
			return null;
		}

	}

	

}
