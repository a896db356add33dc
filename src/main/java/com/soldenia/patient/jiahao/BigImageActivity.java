package com.soldenia.patient.jiahao;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.soldenia.patient.R;
import com.soldenia.patient.ui.base.BaseActivity;
import com.soldenia.patient.uppic.ImageBucket;

/**
 * JhTjwzActivity1.java 查看已选图片的大图，从 "ID" 指定的那张开始
 */
public class BigImageActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_photo_preview);
		initTitleBarWithStringBtn("", null);
		ViewPager pager = (ViewPager) findViewById(R.id.photo_pager);
		pager.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return ImageBucket.bitmapList.size();
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				ImageView image = new ImageView(BigImageActivity.this);
				Bitmap bitmap = ImageBucket.bitmapList.get(position);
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
		});
		pager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				bar_title.setText((position + 1) + "/" + ImageBucket.bitmapList.size());
			}
		});
		int id = getIntent().getIntExtra("ID", 0);
		pager.setCurrentItem(id);
		bar_title.setText((id + 1) + "/" + ImageBucket.bitmapList.size());
	}
}
