/*
 * Draws the picture through two matrices. baseMatrix fits the drawable into the view's size minus
 * padding, and suppMatrix holds the user's zoom and pan on top of that. Gesture callbacks change
 * suppMatrix, then applyMatrix corrects its position and hands base followed by supp to the
 * ImageView. A size or drawable change resets both matrices. The zoom is read back from
 * suppMatrix's X scale, so X and Y must scale equally, which the single postScale call in zoomBy
 * keeps.
 */
package com.soldenia.patient.ui.view.potoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * 可缩放的图片：双指缩放，双击放大/还原，放大后可拖动。
 * The picture starts fitted to the view (like FIT_CENTER); the zoom stays between 1x and MAX_SCALE.
 */
public class PhotoView extends ImageView {

	/**
	 * Zoom limit relative to the fitted size; zoomBy clamps anything above it, e.g. 2.0 × 2.0 =
	 * 4.0 becomes 3.0.
	 */
	private static final float MAX_SCALE = 3.0f;
	private static final float DOUBLE_TAP_SCALE = 2.0f;

	private final Matrix baseMatrix = new Matrix();
	private final Matrix suppMatrix = new Matrix();
	/**
	 * Scratch matrix for base followed by supp, reused both for measuring the display rect and for
	 * setImageMatrix.
	 */
	private final Matrix drawMatrix = new Matrix();
	/**
	 * Reused result of getDisplayRect, so it is overwritten on the next call.
	 */
	private final RectF rect = new RectF();
	private ScaleGestureDetector scaleDetector;
	private GestureDetector gestureDetector;

	public PhotoView(Context context) {
		super(context);
		init(context);
	}

	public PhotoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public PhotoView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		// The MATRIX scale type makes ImageView draw with the matrix passed to setImageMatrix;
		// other scale types would not use it.
		super.setScaleType(ScaleType.MATRIX);
		scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				// The factor is relative to the previous scale event, so it builds up over a
				// pinch, and zoomBy keeps the total between 1 and MAX_SCALE.
				zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
				return true;
			}
		});
		gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				// Returning true claims the gesture so GestureDetector goes on to report scrolls
				// and taps.
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
				// At 1x applyMatrix already centres the fitted picture, so panning only makes
				// sense when zoomed.
				if (getScale() > 1.0f) {
					// distanceX and distanceY are the previous position minus the current one, so
					// negating them moves the picture with the finger; applyMatrix then pulls it
					// back if a gap would open at an edge.
					suppMatrix.postTranslate(-distanceX, -distanceY);
					applyMatrix();
				}
				return true;
			}

			@Override
			public boolean onDoubleTap(MotionEvent e) {
				// Double tap toggles: any zoom above 1 returns to the fitted picture, otherwise
				// the picture zooms to 2x around the tap point.
				if (getScale() > 1.0f) {
					suppMatrix.reset();
					applyMatrix();
				} else {
					zoomBy(DOUBLE_TAP_SCALE, e.getX(), e.getY());
				}
				return true;
			}

			@Override
			public boolean onSingleTapConfirmed(MotionEvent e) {
				// Confirmed single taps, which are not part of a double tap, go to the normal
				// click listener.
				return performClick();
			}
		});
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		// ImageView's constructor may set the picture before this class's fields exist
		if (suppMatrix != null) {
			resetMatrix();
		}
	}

	@Override
	protected boolean setFrame(int l, int t, int r, int b) {
		boolean changed = super.setFrame(l, t, r, b);
		// A new frame means a new view size, so the fit in baseMatrix is recomputed and the zoom
		// is dropped.
		if (changed) {
			resetMatrix();
		}
		return changed;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (getDrawable() == null) {
			// Without a picture, touches are handled as in a plain ImageView.
			return super.onTouchEvent(event);
		}
		// 放大时不让外层（ViewPager）抢走拖动
		if (getParent() != null) {
			// Checked again on every event: back at 1x it passes false, so the parent can take
			// horizontal swipes again.
			getParent().requestDisallowInterceptTouchEvent(getScale() > 1.0f);
		}
		// Every event goes to both detectors, and the method consumes all of them.
		scaleDetector.onTouchEvent(event);
		gestureDetector.onTouchEvent(event);
		return true;
	}

	@Override
	public boolean canScrollHorizontally(int direction) {
		// Lets a parent ask before taking a drag: true only when zoomed and part of the picture
		// lies beyond the view on that side, e.g. a rect left of -200 means direction -1 can still
		// scroll.
		if (getScale() <= 1.0f || getDrawable() == null) {
			return false;
		}
		RectF r = getDisplayRect();
		return direction < 0 ? r.left < 0 : r.right > getWidth();
	}

	/** 当前相对于适配大小的缩放倍数 */
	private float getScale() {
		// The X scale of suppMatrix alone, so 1.0 means the fitted size; the fit itself lives in
		// baseMatrix.
		float[] values = new float[9];
		suppMatrix.getValues(values);
		return values[Matrix.MSCALE_X];
	}

	private void zoomBy(float factor, float focusX, float focusY) {
		float scale = getScale();
		// Clamps the target, then scales only by its ratio to the current zoom. Example: scale 2.5
		// and factor 1.5 give target min(3, 3.75) = 3, so postScale by 1.2 around the focus point.
		float target = Math.max(1.0f, Math.min(MAX_SCALE, scale * factor));
		suppMatrix.postScale(target / scale, target / scale, focusX, focusY);
		applyMatrix();
	}

	private void resetMatrix() {
		Drawable d = getDrawable();
		baseMatrix.reset();
		suppMatrix.reset();
		int viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
		int viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
		// The fit is skipped while the view has no size or the drawable reports no intrinsic size,
		// and baseMatrix then stays identity.
		if (d != null && viewWidth > 0 && viewHeight > 0 && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0) {
			// CENTER keeps the aspect ratio, fits the whole picture and centres it. Example:
			// 2000×1000 into 1000×1000 scales by 0.5 to 1000×500, shifted 250 down.
			baseMatrix.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
					new RectF(0, 0, viewWidth, viewHeight), Matrix.ScaleToFit.CENTER);
		}
		applyMatrix();
	}

	private RectF getDisplayRect() {
		Drawable d = getDrawable();
		drawMatrix.set(baseMatrix);
		// postConcat applies supp after base, so zoom and pan work in view coordinates on the
		// already fitted picture.
		drawMatrix.postConcat(suppMatrix);
		if (d == null) {
			rect.setEmpty();
		} else {
			rect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
			drawMatrix.mapRect(rect);
		}
		return rect;
	}

	/** 把图片限制在视图内（小于视图的一边居中），再应用矩阵 */
	private void applyMatrix() {
		RectF r = getDisplayRect();
		int width = getWidth();
		int height = getHeight();
		float dx = 0, dy = 0;
		// Narrower than the view: centre it. Example: view 1000, picture 600 wide with left 100
		// gives dx = 200 - 100 = 100, so the new left is 200.
		if (r.width() <= width) {
			dx = (width - r.width()) / 2 - r.left;
		} else if (r.left > 0) {
			dx = -r.left;
		} else if (r.right < width) {
			dx = width - r.right;
		}
		if (r.height() <= height) {
			dy = (height - r.height()) / 2 - r.top;
		} else if (r.top > 0) {
			dy = -r.top;
		} else if (r.bottom < height) {
			dy = height - r.bottom;
		}
		// The correction is written into suppMatrix so the next gesture starts from it, then the
		// combined matrix is rebuilt.
		suppMatrix.postTranslate(dx, dy);
		drawMatrix.set(baseMatrix);
		drawMatrix.postConcat(suppMatrix);
		setImageMatrix(drawMatrix);
	}
}
