/*
 * Stand-in for the taptwo ViewFlow widget (the library is not served).
 * Shows one adapter view at a time, filling the widget. setSelection shows the given position,
 * and a horizontal fling shows the next (leftwards) or previous (rightwards) one; either way the
 * ViewSwitchListener is told the view and position shown. A change of the adapter's data redraws
 * the current position (kept within the new count) without telling the listener.
 */
package org.taptwo.android.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Adapter;
import android.widget.AdapterView;

public class ViewFlow extends AdapterView<Adapter> {

	public interface ViewSwitchListener {

		void onSwitched(View view, int position);
	}

	private Adapter adapter;
	private int currentPosition = INVALID_POSITION;
	private View currentView;
	private ViewSwitchListener switchListener;
	private final GestureDetector gestureDetector;
	private final int minFlingVelocity;

	private final DataSetObserver dataObserver = new DataSetObserver() {
		@Override
		public void onChanged() {
			int count = adapter.getCount();
			if (count == 0) {
				show(INVALID_POSITION);
			} else {
				show(Math.max(0, Math.min(currentPosition, count - 1)));
			}
		}

		@Override
		public void onInvalidated() {
			onChanged();
		}
	};

	public ViewFlow(Context context) {
		this(context, null);
	}

	public ViewFlow(Context context, AttributeSet attrs) {
		super(context, attrs);
		minFlingVelocity = ViewConfiguration.get(context).getScaledMinimumFlingVelocity();
		gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				return true;
			}

			// A fling switches straight to the neighbouring view, with no animation. The taptwo
			// ViewFlow instead moves its views with the finger while it drags, then scrolls them
			// into place when the finger lifts.
			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				if (Math.abs(velocityX) < minFlingVelocity || Math.abs(velocityX) < Math.abs(velocityY)) {
					return false;
				}
				int target = currentPosition + (velocityX < 0 ? 1 : -1);
				if (adapter == null || target < 0 || target >= adapter.getCount()) {
					return false;
				}
				setSelection(target);
				return true;
			}
		});
	}

	@Override
	public Adapter getAdapter() {
		return adapter;
	}

	@Override
	public void setAdapter(Adapter adapter) {
		setAdapter(adapter, 0);
	}

	public void setAdapter(Adapter adapter, int initialPosition) {
		if (this.adapter != null) {
			this.adapter.unregisterDataSetObserver(dataObserver);
		}
		this.adapter = adapter;
		currentPosition = INVALID_POSITION;
		show(INVALID_POSITION);
		if (adapter != null) {
			adapter.registerDataSetObserver(dataObserver);
			setSelection(initialPosition);
		}
	}

	public void setOnViewSwitchListener(ViewSwitchListener listener) {
		switchListener = listener;
	}

	@Override
	public View getSelectedView() {
		return currentView;
	}

	@Override
	public int getSelectedItemPosition() {
		return currentPosition;
	}

	@Override
	public void setSelection(int position) {
		if (adapter == null || adapter.getCount() == 0) {
			return;
		}
		show(Math.max(0, Math.min(position, adapter.getCount() - 1)));
		if (switchListener != null) {
			switchListener.onSwitched(currentView, currentPosition);
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		requestLayout();
	}

	/**
	 * Only the current position's view is ever a child here, so nothing beside it is shown. The
	 * taptwo ViewFlow also keeps the views of neighbouring positions laid out to its left and
	 * right.
	 */
	private void show(int position) {
		View recycled = currentView;
		removeAllViewsInLayout();
		currentPosition = position;
		currentView = null;
		if (position != INVALID_POSITION) {
			currentView = adapter.getView(position, recycled, this);
			LayoutParams params = currentView.getLayoutParams();
			if (params == null) {
				params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			}
			addViewInLayout(currentView, 0, params, true);
		}
		requestLayout();
		invalidate();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// The gesture detector sees every event, also those a child view takes.
		gestureDetector.onTouchEvent(ev);
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return true;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if (currentView != null) {
			currentView.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
		}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		if (currentView != null) {
			currentView.layout(0, 0, currentView.getMeasuredWidth(), currentView.getMeasuredHeight());
		}
	}
}
