/*
 * Keeps two full-size RandomLayouts stacked, one visible and one gone, and shows one adapter group
 * at a time. Touches reach a GestureDetector through onInterceptTouchEvent without being taken
 * from the children. A fling or a double tap asks the adapter for a target group, and switchGroup
 * fills the gone layout with that group, makes it visible and swaps both the layout references and
 * the two group indexes. setAdapter starts over at group 0 and refills only the visible layout.
 */
package com.zennelor.random;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Shows one group of its adapter's items scattered over the view. A fling pans to the group the
 * adapter names for it, a double tap zooms to the next group.
 */
public class StellarMap extends FrameLayout {

	/**
	 * Serves the groups and their item views.
	 */
	public interface Adapter {
		int getGroupCount();

		int getCount(int group);

		View getView(int group, int position, View convertView);

		int getNextGroupOnPan(int group, float velocity);

		int getNextGroupOnZoom(int group, boolean isZoomIn);
	}

	Adapter mAdapter;
	int mShownGroupIndex;
	int mHidenGroupIndex;

	private RandomLayout mShownView;
	private RandomLayout mHiddenView;
	private GestureDetector mGestureDetector;

	public StellarMap(Context context) {
		super(context);
		init(context);
	}

	public StellarMap(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		mShownView = new RandomLayout(context);
		mHiddenView = new RandomLayout(context);
		mShownView.setAdapter(new ShownGroupAdapter(this));
		mHiddenView.setAdapter(new HiddenGroupAdapter(this));
		// The spare layout starts gone; it is refilled and shown only when a switch happens.
		mHiddenView.setVisibility(View.GONE);
		addView(mHiddenView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		addView(mShownView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				// Returning true on the down event keeps the rest of the gesture coming, so flings
				// and double taps can be detected.
				return true;
			}

			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				if (mAdapter != null) {
					switchGroup(mAdapter.getNextGroupOnPan(mShownGroupIndex, velocityX));
				}
				return true;
			}

			@Override
			public boolean onDoubleTap(MotionEvent e) {
				if (mAdapter != null) {
					switchGroup(mAdapter.getNextGroupOnZoom(mShownGroupIndex, true));
				}
				return true;
			}
		});
	}

	public void setAdapter(Adapter adapter) {
		mAdapter = adapter;
		mShownGroupIndex = 0;
		mShownView.refresh();
	}

	/**
	 * 隐藏的一组换上来显示，显示的一组隐藏起来
	 */
	private void switchGroup(int group) {
		// An out-of-range index from the adapter, such as -1, leaves the current group showing.
		if (group < 0 || group >= mAdapter.getGroupCount()) {
			return;
		}
		mHidenGroupIndex = group;
		// If the spare layout has never been laid out, refresh waits for its next layout, which
		// follows the setVisibility call below. By then the adapters and indexes have been
		// swapped, so that layout still fills in group.
		mHiddenView.refresh();
		mHiddenView.setVisibility(View.VISIBLE);
		mShownView.setVisibility(View.GONE);
		RandomLayout t = mShownView;
		mShownView = mHiddenView;
		mHiddenView = t;
		// The two adapters read the indexes by name, so the layouts trade adapters too.
		mShownView.setAdapter(new ShownGroupAdapter(this));
		mHiddenView.setAdapter(new HiddenGroupAdapter(this));
		mHidenGroupIndex = mShownGroupIndex;
		mShownGroupIndex = group;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		mGestureDetector.onTouchEvent(ev);
		// Returning false lets the children keep receiving touches while the detector still sees
		// every event.
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return mGestureDetector.onTouchEvent(event);
	}
}
