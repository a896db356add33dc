package com.soldenia.patient.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ViewFlipper;

/**
 * 轮播的ViewFlipper：由Adapter提供每一页，startFlipping后依次切换。
 */
public class MyViewFlipper extends ViewFlipper {

	/**
	 * 提供轮播的每一页。getCount() is read once per setAdapter. getCount and getView(position) default
	 * to no page: HomePage's mAdapter, which no screen sets, defines only the three-argument form.
	 */
	public interface Adapter {
		default int getCount() {
			return 0;
		}

		default View getView(int position) {
			return null;
		}

		/**
		 * The flipper asks for each page through this form; by default it is getView(position).
		 */
		default View getView(LayoutInflater inflater, View convertView, int position) {
			return getView(position);
		}
	}

	public MyViewFlipper(Context context) {
		super(context);
		init();
	}

	public MyViewFlipper(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		AlphaAnimation in = new AlphaAnimation(0f, 1f);
		in.setDuration(500);
		AlphaAnimation out = new AlphaAnimation(1f, 0f);
		out.setDuration(500);
		setInAnimation(in);
		setOutAnimation(out);
	}

	/**
	 * 用Adapter的数据重建所有页，从第一页开始显示。A null page is skipped.
	 */
	public void setAdapter(Adapter adapter) {
		stopFlipping();
		removeAllViews();
		if (adapter == null) {
			return;
		}
		LayoutInflater inflater = LayoutInflater.from(getContext());
		for (int i = 0; i < adapter.getCount(); i++) {
			View page = adapter.getView(inflater, null, i);
			if (page != null) {
				addView(page);
			}
		}
		setDisplayedChild(0);
	}
}
