/*
 * Lays the adapter's items side by side, each one view wide, so item i sits at x = i × width, and
 * pages by changing this view's own scroll offset. reload keeps mLoaded, a map from item index to
 * child view, limited to the window around mCurrentIndex. It runs on adapter changes, selection,
 * buffer changes and page switches. Touch input drags the offset; on release, snapToScreen picks a
 * page by fling speed or by the nearest page and animates there with the Scroller, which
 * computeScroll drives frame by frame.
 */
package com.soldenia.patient.ImageLunBo;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.Scroller;

/**
 * 轮播图：适配器的每一项占满整个宽度，左右滑动翻页，松手后停在最近的一页。
 * Only the current item and mSideBuffer items on each side are kept as child views.
 */
public class ViewFlow extends AdapterView<Adapter> {

	/** 翻到新的一页后回调 */
	public interface ViewSwitchListener {
		void onSwitched(View view, int position);
	}

	/**
	 * Fling speed, in pixels per second, above which a release turns one page even when less than
	 * half a page was dragged.
	 */
	private static final int SNAP_VELOCITY = 1000;

	private Adapter mAdapter;
	private int mSideBuffer = 2;
	private int mCurrentIndex;
	private final SparseArray<View> mLoaded = new SparseArray<View>();
	private ViewSwitchListener mViewSwitchListener;

	private final Scroller mScroller;
	private VelocityTracker mVelocityTracker;
	/**
	 * The distance a finger must move before a press becomes a drag that this view intercepts.
	 */
	private final int mTouchSlop;
	private float mLastMotionX;
	private float mDownX;
	private boolean mDragging;

	/**
	 * Any adapter change reloads the window around the same index, which is clamped if the list
	 * shrank.
	 */
	private final DataSetObserver mDataObserver = new DataSetObserver() {
		@Override
		public void onChanged() {
			reload();
		}

		@Override
		public void onInvalidated() {
			reload();
		}
	};

	public ViewFlow(Context context) {
		this(context, null);
	}

	public ViewFlow(Context context, AttributeSet attrs) {
		super(context, attrs);
		mScroller = new Scroller(context);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	/** 当前页两侧各保留几页 */
	public void setmSideBuffer(int sideBuffer) {
		// Values below 1 become 1, so at least one neighbour on each side is loaded.
		mSideBuffer = Math.max(1, sideBuffer);
		reload();
	}

	public void setOnViewSwitchListener(ViewSwitchListener listener) {
		mViewSwitchListener = listener;
	}

	@Override
	public Adapter getAdapter() {
		return mAdapter;
	}

	@Override
	public void setAdapter(Adapter adapter) {
		// The observer moves from the old adapter to the new one, so the old adapter no longer
		// triggers reloads.
		if (mAdapter != null) {
			mAdapter.unregisterDataSetObserver(mDataObserver);
		}
		mAdapter = adapter;
		if (mAdapter != null) {
			mAdapter.registerDataSetObserver(mDataObserver);
		}
		mCurrentIndex = 0;
		// The old adapter's views are dropped before reload, so none of them is offered to the new
		// adapter for reuse.
		for (int i = 0; i < mLoaded.size(); i++) {
			removeViewInLayout(mLoaded.valueAt(i));
		}
		mLoaded.clear();
		reload();
		scrollTo(0, 0);
	}

	@Override
	public View getSelectedView() {
		return mLoaded.get(mCurrentIndex);
	}

	@Override
	public int getSelectedItemPosition() {
		return mCurrentIndex;
	}

	@Override
	public void setSelection(int position) {
		if (mAdapter == null || mAdapter.getCount() == 0) {
			return;
		}
		mScroller.forceFinished(true);
		// Clamped to 0..count-1; for example, setSelection(7) on 5 items shows item 4.
		mCurrentIndex = Math.max(0, Math.min(position, mAdapter.getCount() - 1));
		reload();
		scrollTo(mCurrentIndex * getWidth(), 0);
	}

	/** 加载当前页及两侧缓冲的页，移除缓冲以外的页 */
	private void reload() {
		int count = mAdapter == null ? 0 : mAdapter.getCount();
		// An index past a shrunk list moves to the last item, or to 0 when the list is empty.
		if (mCurrentIndex >= count) {
			mCurrentIndex = Math.max(0, count - 1);
		}
		// Example: index 5, buffer 2 and 10 items keep items 3..7; with 0 items, last is -1 and
		// nothing is loaded.
		int first = Math.max(0, mCurrentIndex - mSideBuffer);
		int last = Math.min(count - 1, mCurrentIndex + mSideBuffer);
		// The loop walks backwards because removeAt shifts the later entries.
		for (int i = mLoaded.size() - 1; i >= 0; i--) {
			int index = mLoaded.keyAt(i);
			if (index < first || index > last) {
				removeViewInLayout(mLoaded.valueAt(i));
				mLoaded.removeAt(i);
			}
		}
		for (int index = first; index <= last; index++) {
			View old = mLoaded.get(index);
			// The adapter receives the view already shown for that index and may return it; only a
			// different view is swapped in.
			View child = mAdapter.getView(index, old, this);
			if (child != old) {
				if (old != null) {
					removeViewInLayout(old);
				}
				LayoutParams lp = child.getLayoutParams();
				if (lp == null) {
					lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
				}
				addViewInLayout(child, -1, lp, true);
				mLoaded.put(index, child);
			}
		}
		requestLayout();
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int width = getMeasuredWidth();
		int height = getMeasuredHeight();
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
		}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		int width = right - left;
		for (int i = 0; i < mLoaded.size(); i++) {
			// Example: a width of 720 places item 3 at x 2160.
			int x = mLoaded.keyAt(i) * width;
			View child = mLoaded.valueAt(i);
			child.layout(x, 0, x + width, child.getMeasuredHeight());
		}
		// After a size change with no animation running, the offset is re-aligned to the current
		// page.
		if (changed && mScroller.isFinished()) {
			scrollTo(mCurrentIndex * width, 0);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			mDownX = mLastMotionX = ev.getX();
			// A press during a running snap animation is intercepted at once, so the finger can
			// catch the moving page.
			mDragging = !mScroller.isFinished();
			break;
		case MotionEvent.ACTION_MOVE:
			// Only horizontal travel beyond the touch slop starts a drag, so taps and small moves
			// stay with the children.
			if (Math.abs(ev.getX() - mDownX) > mTouchSlop) {
				mDragging = true;
				mLastMotionX = ev.getX();
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			mDragging = false;
			break;
		}
		return mDragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (mAdapter == null || mAdapter.getCount() == 0 || getWidth() == 0) {
			return false;
		}
		if (mVelocityTracker == null) {
			mVelocityTracker = VelocityTracker.obtain();
		}
		mVelocityTracker.addMovement(ev);
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			mScroller.forceFinished(true);
			mDownX = mLastMotionX = ev.getX();
			break;
		case MotionEvent.ACTION_MOVE:
			if (getParent() != null) {
				getParent().requestDisallowInterceptTouchEvent(true);
			}
			// dx is positive when the finger moves left, which moves the offset toward later
			// items.
			int dx = (int) (mLastMotionX - ev.getX());
			mLastMotionX = ev.getX();
			int maxX = (mAdapter.getCount() - 1) * getWidth();
			// The offset stays within 0..(count-1)×width; with 4 items of width 720 that range is
			// 0..2160.
			scrollTo(Math.max(0, Math.min(maxX, getScrollX() + dx)), 0);
			break;
		case MotionEvent.ACTION_UP:
			mVelocityTracker.computeCurrentVelocity(1000);
			float velocityX = mVelocityTracker.getXVelocity();
			int target;
			// A positive velocity is a rightward fling, which goes back one page.
			if (velocityX > SNAP_VELOCITY && mCurrentIndex > 0) {
				target = mCurrentIndex - 1;
			} else if (velocityX < -SNAP_VELOCITY && mCurrentIndex < mAdapter.getCount() - 1) {
				target = mCurrentIndex + 1;
			} else {
				// Otherwise the nearest page is chosen: with width 720, an offset of 1100 gives
				// (1100+360)/720 = 2.
				target = (getScrollX() + getWidth() / 2) / getWidth();
			}
			snapToScreen(target);
			releaseTracker();
			break;
		case MotionEvent.ACTION_CANCEL:
			snapToScreen(mCurrentIndex);
			releaseTracker();
			break;
		}
		return true;
	}

	private void releaseTracker() {
		if (mVelocityTracker != null) {
			mVelocityTracker.recycle();
			mVelocityTracker = null;
		}
		mDragging = false;
	}

	private void snapToScreen(int index) {
		index = Math.max(0, Math.min(index, mAdapter.getCount() - 1));
		int dx = index * getWidth() - getScrollX();
		// The duration is twice the distance in milliseconds, capped at 600, so a 100 px move
		// takes 200 ms.
		mScroller.startScroll(getScrollX(), 0, dx, 0, Math.min(Math.abs(dx) * 2, 600));
		boolean switched = index != mCurrentIndex;
		mCurrentIndex = index;
		if (switched) {
			// reload moves the loaded window to the new page before the listener looks up its
			// view.
			reload();
			if (mViewSwitchListener != null) {
				mViewSwitchListener.onSwitched(mLoaded.get(mCurrentIndex), mCurrentIndex);
			}
		}
		invalidate();
	}

	@Override
	public void computeScroll() {
		// This runs on each draw while the animation lasts, and postInvalidate schedules the next
		// frame.
		if (mScroller.computeScrollOffset()) {
			scrollTo(mScroller.getCurrX(), 0);
			postInvalidate();
		}
	}
}
