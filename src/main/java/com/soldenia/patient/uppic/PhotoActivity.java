/*
 * Shows the bitmaps from bitmaps() full screen in a ViewPager, starting at the page given by the
 * "ID" extra, with the title showing the 1-based position out of the total, such as 3/5. When
 * deletable() is true, the right title button removes the current image from Bimp.bmp, refreshes
 * the adapter and moves to the nearest remaining page. The adapter answers POSITION_NONE, so each
 * refresh rebuilds every page from the shorter list. When deletable() is true the result is also
 * set to RESULT_OK for the calling screen.
 */
package com.soldenia.patient.uppic;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

import com.soldenia.patient.R;
import com.soldenia.patient.ui.base.BaseActivity;

/**
 * 已选图片的大图预览，从 "ID" 指定的那张开始，可删除当前这张；返回时调用页面按请求码 2 刷新
 */
public class PhotoActivity extends BaseActivity {

	private ViewPager pager;
	private PhotoAdapter photoAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_photo_preview);
		// A subclass that overrides deletable() to return false gets no delete text, and onCreate
		// returns before the click listener and the result are set.
		initTitleBarWithStringBtn("", deletable() ? getString(R.string.photo_delete) : null);
		pager = (ViewPager) findViewById(R.id.photo_pager);
		photoAdapter = new PhotoAdapter();
		pager.setAdapter(photoAdapter);
		pager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				showIndex(position);
			}
		});
		// The pager already shows page 0, so selecting page 0 fires no onPageSelected; the title
		// is therefore set directly here.
		int id = getIntent().getIntExtra("ID", 0);
		pager.setCurrentItem(id);
		showIndex(id);
		if (!deletable()) {
			return;
		}
		bar_right_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				deleteCurrent();
			}
		});
		// Once the delete handler is in place, RESULT_OK stands for every close of the preview,
		// whether or not anything was removed.
		setResult(RESULT_OK);
	}

	/** 预览的图片 */
	protected List<Bitmap> bitmaps() {
		return Bimp.bmp;
	}

	/** 能否删除当前这张 */
	protected boolean deletable() {
		return true;
	}

	void showIndex(int position) {
		// Example: position 0 in a list of 4 shows 1/4.
		bar_title.setText((position + 1) + "/" + bitmaps().size());
	}

	/**
	 * 删除当前这张；删完时直接返回
	 */
	void deleteCurrent() {
		// If the list is already empty there is nothing at the current position to remove, so the
		// screen just closes.
		if (Bimp.bmp.isEmpty()) {
			finish();
			return;
		}
		int position = pager.getCurrentItem();
		Bimp.remove(position);
		if (Bimp.bmp.isEmpty()) {
			FileUtils.deleteDir();
			finish();
			return;
		}
		// This must run before setCurrentItem so that the pager's page count matches the shorter
		// list.
		photoAdapter.notifyDataSetChanged();
		// Example: deleting position 3 of 4 leaves 3 images, so current = min(3, 2) = 2 and the
		// new last page is shown. Deleting position 1 of 4 stays at 1, which now holds the old
		// third image.
		int current = Math.min(position, Bimp.bmp.size() - 1);
		pager.setCurrentItem(current);
		showIndex(current);
	}

	class PhotoAdapter extends PagerAdapter {
		@Override
		public int getCount() {
			return bitmaps().size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public int getItemPosition(Object object) {
			// POSITION_NONE makes notifyDataSetChanged drop and re-create every page, so the
			// images after a deleted one shift down instead of keeping stale views.
			return POSITION_NONE;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			ImageView image = new ImageView(PhotoActivity.this);
			// A null entry yields an empty ImageView page instead of an error.
			Bitmap bitmap = bitmaps().get(position);
			if (bitmap != null) {
				image.setImageBitmap(bitmap);
			}
			container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT);
			return image;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}
	}
}
