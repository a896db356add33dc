/*
 * Lays out every adapter item once, side by side, and scrolls by shifting the children instead of
 * laying them out again. mScrollX is the offset and is kept between 0 and mMaxX, which onLayout
 * recomputes from the children's widths. A GestureDetector fed from dispatchTouchEvent turns drags
 * into scrollToX calls, turns flings into a Scroller run that computeScroll steps each frame, and
 * turns taps into performItemClick.
 */
package com.soldenia.patient.horizontallistview.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

/**
 * 横向列表：适配器的每一项从左到右排开，可以左右拖动和快速滑动，点击某项时回调OnItemClickListener。
 * Every item view is kept (the lists shown here are short), so nothing is recycled.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

	private ListAdapter mAdapter;
	private int mScrollX;
	private int mMaxX;
	private final Scroller mScroller;
	private final GestureDetector mGesture;
	private final Rect mRect = new Rect();

	private final DataSetObserver mDataObserver = new DataSetObserver() {
		@Override
		public void onChanged() {
			fillFromAdapter();
		}

		@Override
		public void onInvalidated() {
			fillFromAdapter();
		}
	};

	public HorizontalListView(Context context) {
		this(context, null);
	}

	public HorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mScroller = new Scroller(context);
		mGesture = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			// Returning true lets the detector go on to report scroll, fling and tap; stopping the
			// Scroller here halts a running fling as soon as the finger touches down.
			@Override
			public boolean onDown(MotionEvent e) {
				mScroller.forceFinished(true);
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
				if (getParent() != null && Math.abs(distanceX) > Math.abs(distanceY)) {
					getParent().requestDisallowInterceptTouchEvent(true);
				}
				// distanceX is the previous x minus the current x, so dragging the finger left
				// gives a positive value and a larger offset.
				scrollToX(mScrollX + (int) distanceX);
				return true;
			}

			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				// The velocity is negated because a rightward fling (positive velocityX) must
				// lower the offset; the run stays within 0..mMaxX.
				mScroller.fling(mScrollX, 0, (int) -velocityX, 0, 0, mMaxX, 0, 0);
				postInvalidateOnAnimation();
				return true;
			}

			@Override
			public boolean onSingleTapUp(MotionEvent e) {
				for (int i = 0; i < getChildCount(); i++) {
					View child = getChildAt(i);
					child.getHitRect(mRect);
					if (mRect.contains((int) e.getX(), (int) e.getY())) {
						// The child index equals the adapter position because fillFromAdapter adds
						// one child per position, in order.
						performItemClick(child, i, mAdapter.getItemId(i));
						return true;
					}
				}
				return false;
			}
		});
	}

	@Override
	public ListAdapter getAdapter() {
		return mAdapter;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		if (mAdapter != null) {
			mAdapter.unregisterDataSetObserver(mDataObserver);
		}
		mAdapter = adapter;
		if (mAdapter != null) {
			mAdapter.registerDataSetObserver(mDataObserver);
		}
		mScrollX = 0;
		fillFromAdapter();
	}

	@Override
	public View getSelectedView() {
		return null;
	}

	@Override
	public void setSelection(int position) {
		if (position >= 0 && position < getChildCount()) {
			// getLeft() + mScrollX equals paddingLeft plus the widths before the child, so the
			// child's left edge lands on the view's left edge; for example, paddingLeft 10 with
			// 200 px before it gives x 210, clamped to mMaxX.
			scrollToX(getChildAt(position).getLeft() + mScrollX);
		}
	}

	/** 按适配器重建所有子项 */
	private void fillFromAdapter() {
		View[] old = new View[getChildCount()];
		for (int i = 0; i < old.length; i++) {
			old[i] = getChildAt(i);
		}
		removeAllViewsInLayout();
		if (mAdapter != null) {
			for (int i = 0; i < mAdapter.getCount(); i++) {
				// Old children are offered back to getView as convertView at the same index; the
				// in-layout add and remove calls avoid a layout pass per child, so a single
				// requestLayout follows.
				View child = mAdapter.getView(i, i < old.length ? old[i] : null, this);
				LayoutParams lp = child.getLayoutParams();
				if (lp == null) {
					lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
				}
				addViewInLayout(child, -1, lp, true);
			}
		}
		requestLayout();
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		int heightSize = MeasureSpec.getSize(heightMeasureSpec);
		int childHeightSpec = heightMode == MeasureSpec.UNSPECIFIED
				? MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
				: MeasureSpec.makeMeasureSpec(heightSize - getPaddingTop() - getPaddingBottom(), MeasureSpec.AT_MOST);
		int maxHeight = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			LayoutParams lp = child.getLayoutParams();
			// Children without a fixed width are measured unconstrained, so WRAP_CONTENT and
			// MATCH_PARENT both take their natural width.
			int childWidthSpec = lp.width > 0 ? MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY)
					: MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
			child.measure(childWidthSpec, childHeightSpec);
			maxHeight = Math.max(maxHeight, child.getMeasuredHeight());
		}
		// Example: AT_MOST 300 with 8 px top and bottom padding and a tallest child of 120 gives
		// 136; EXACTLY always uses the given size.
		int height = heightMode == MeasureSpec.EXACTLY ? heightSize
				: maxHeight + getPaddingTop() + getPaddingBottom();
		if (heightMode == MeasureSpec.AT_MOST) {
			height = Math.min(height, heightSize);
		}
		setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		int x = getPaddingLeft() - mScrollX;
		int total = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			int w = child.getMeasuredWidth();
			child.layout(x, getPaddingTop(), x + w, getPaddingTop() + child.getMeasuredHeight());
			x += w;
			total += w;
		}
		// Example: three 150 px children, no padding and a view 400 px wide give a total of 450,
		// so the furthest offset is 50; content narrower than the view gives 0.
		mMaxX = Math.max(0, total + getPaddingLeft() + getPaddingRight() - (right - left));
		if (mScrollX > mMaxX) {
			scrollToX(mMaxX);
		}
	}

	private void scrollToX(int x) {
		int clamped = Math.max(0, Math.min(mMaxX, x));
		// Moving from offset 20 to 50 gives dx -30, which shifts every child 30 px left.
		int dx = mScrollX - clamped;
		if (dx != 0) {
			mScrollX = clamped;
			for (int i = 0; i < getChildCount(); i++) {
				getChildAt(i).offsetLeftAndRight(dx);
			}
			invalidate();
		}
	}

	@Override
	public void computeScroll() {
		if (mScroller.computeScrollOffset()) {
			scrollToX(mScroller.getCurrX());
			postInvalidateOnAnimation();
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// 子项不单独接收触摸，点击由onSingleTapUp换算成条目点击
		mGesture.onTouchEvent(ev);
		// Returning true whatever the detector reports keeps the whole gesture, including
		// ACTION_UP, coming to this view.
		return true;
	}
}
