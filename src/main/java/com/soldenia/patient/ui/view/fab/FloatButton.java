package com.soldenia.patient.ui.view.fab;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.RippleDrawable;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * 标题栏右边的按钮：普通按钮，按下时在原背景上显示波纹。
 * The base title-bar helpers give it a text or a top icon; the subclass layouts use it as a plain Button.
 */
public class FloatButton extends Button {

	public FloatButton(Context context) {
		super(context);
	}

	public FloatButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public FloatButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * 设置按下时的波纹颜色。The current background stays as the ripple's content, so setting a new
	 * colour again wraps only the original background.
	 */
	public void setRippleColor(int color) {
		if (getBackground() instanceof RippleDrawable) {
			((RippleDrawable) getBackground()).setColor(ColorStateList.valueOf(color));
		} else {
			setBackground(new RippleDrawable(ColorStateList.valueOf(color), getBackground(), null));
		}
	}
}
