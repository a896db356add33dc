/*
 * Builds and starts a 400 ms entrance animation on a view for a given AnimationType.
 * startAnimation first swaps a whole-window root for its first child. It then slides that view,
 * scales it, or, for the cross type, uses contentOf to descend through single-child wrappers and
 * slides each child in from alternating sides with slide.
 */
package com.soldenia.patient.main.animation;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

/**
 * 界面/控件的进入动画。
 * HORIZION_LEFT: slides in from the left; SCALE: grows from its centre;
 * HORIZON_CROSS: the children of a ViewGroup slide in alternately from the left and the right.
 */
public class SwitchAnimationUtil {

	public enum AnimationType {
		HORIZION_LEFT, SCALE, HORIZON_CROSS
	}

	private static final long DURATION = 400;

	public void startAnimation(View root, AnimationType type) {
		// A null view or type animates nothing.
		if (root == null || type == null) {
			return;
		}
		// 整窗口（DecorView，上面没有 View）时动画放在它的内容上
		if (root.getRootView() == root && root instanceof ViewGroup && ((ViewGroup) root).getChildCount() > 0) {
			root = ((ViewGroup) root).getChildAt(0);
		}
		switch (type) {
		case HORIZION_LEFT:
			root.startAnimation(slide(-1f));
			break;
		case SCALE:
			// Grows from zero to full size on both axes, pivoting on the view's own centre (0.5,
			// 0.5).
			ScaleAnimation scale = new ScaleAnimation(0f, 1f, 0f, 1f,
					Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
			scale.setDuration(DURATION);
			root.startAnimation(scale);
			break;
		case HORIZON_CROSS:
			ViewGroup group = contentOf(root);
			// No level with two or more children, so the whole view slides in from the left
			// instead.
			if (group == null) {
				root.startAnimation(slide(-1f));
			} else {
				for (int i = 0; i < group.getChildCount(); i++) {
					// Even indexes start one width to the left (-1), odd ones one width to the
					// right (1); children 0, 1, 2 enter left, right, left.
					group.getChildAt(i).startAnimation(slide(i % 2 == 0 ? -1f : 1f));
				}
			}
			break;
		}
	}

	/** 一直往下走到有多个子View的那一层（整窗口时跳过只包一层的外壳） */
	private ViewGroup contentOf(View root) {
		View view = root;
		// Stops at the first view with zero or several children; a leaf or an empty group gives
		// null.
		while (view instanceof ViewGroup && ((ViewGroup) view).getChildCount() == 1) {
			view = ((ViewGroup) view).getChildAt(0);
		}
		return view instanceof ViewGroup && ((ViewGroup) view).getChildCount() > 1 ? (ViewGroup) view : null;
	}

	private Animation slide(float fromX) {
		// fromX counts in multiples of the view's own width; X ends at 0 and Y never moves.
		TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, fromX,
				Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
		animation.setDuration(DURATION);
		return animation;
	}
}
