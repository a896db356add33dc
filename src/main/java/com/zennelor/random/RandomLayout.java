package com.zennelor.random;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.Random;

/**
 * Lays the views of its adapter out at random spots of its area, one grid cell each, so that no
 * two of them overlap.
 */
public class RandomLayout extends FrameLayout {

	/**
	 * Serves the views to scatter.
	 */
	public interface Adapter {
		int getCount();

		View getView(int position, View convertView);
	}

	private Adapter mAdapter;
	private final Random mRandom = new Random();

	public RandomLayout(Context context) {
		super(context);
	}

	public RandomLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	void setAdapter(Adapter adapter) {
		mAdapter = adapter;
	}

	/**
	 * 重新取出所有的view并随机摆放；尚未测量时等到下一次布局完成后再摆
	 */
	void refresh() {
		removeAllViews();
		if (mAdapter == null) {
			return;
		}
		if (getWidth() == 0 || getHeight() == 0) {
			addOnLayoutChangeListener(new OnLayoutChangeListener() {
				@Override
				public void onLayoutChange(View v, int left, int top, int right, int bottom,
						int oldLeft, int oldTop, int oldRight, int oldBottom) {
					if (getWidth() == 0 || getHeight() == 0) {
						return;
					}
					removeOnLayoutChangeListener(this);
					refresh();
				}
			});
			return;
		}
		int count = mAdapter.getCount();
		// A square-ish grid with at least one free cell per view; the cells are shuffled.
		int cols = (int) Math.ceil(Math.sqrt(count));
		int rows = cols == 0 ? 0 : (int) Math.ceil((double) count / cols) + 1;
		int[] cells = new int[cols * rows];
		for (int i = 0; i < cells.length; i++) {
			cells[i] = i;
		}
		for (int i = cells.length - 1; i > 0; i--) {
			int j = mRandom.nextInt(i + 1);
			int t = cells[i];
			cells[i] = cells[j];
			cells[j] = t;
		}
		int cellW = cols == 0 ? 0 : getWidth() / cols;
		int cellH = rows == 0 ? 0 : getHeight() / rows;
		for (int i = 0; i < count; i++) {
			View child = mAdapter.getView(i, null);
			LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			params.leftMargin = (cells[i] % cols) * cellW + mRandom.nextInt(Math.max(1, cellW / 2));
			params.topMargin = (cells[i] / cols) * cellH + mRandom.nextInt(Math.max(1, cellH / 2));
			addView(child, params);
		}
	}
}
