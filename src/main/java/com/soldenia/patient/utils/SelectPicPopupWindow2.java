/*
 * Builds a full-width bottom popup from the activity_alert_dialog2 layout and draws its two
 * overlay images partly see-through. The two-argument constructor does all the setup. It inflates
 * the layout, fades the images, sets the content, size and focus, then the slide animation and a
 * translucent background. Touches anywhere on the content view go to a PopupDismissTouchListener
 * that is given this popup.
 */
package com.soldenia.patient.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.soldenia.patient.R;

@SuppressLint("ClickableViewAccessibility")
public class SelectPicPopupWindow2 extends PopupWindow {
	private Button  btn_take_photo, btn_pick_photo, btn_cancel;
	private View mMenuView;

	public SelectPicPopupWindow2(Context context) {
		super();
	}
    private ImageView ivshou2,ivshou3;
	@SuppressLint("InflateParams")
	public SelectPicPopupWindow2(Activity after, View.OnClickListener itemsOnClick) {
		super(after);
		LayoutInflater inflater = (LayoutInflater) after
				.getSystemService(after.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.activity_alert_dialog2, null);
		ivshou2 = (ImageView) mMenuView.findViewById(R.id.ivshou2);
		// getBackground() returns the image's background drawable, and setAlpha takes 0 to 255, so
		// 165 leaves it about 65% opaque. If the image view had no background, getBackground()
		// would return null and this call would throw.
		ivshou2.getBackground().setAlpha(165);
		ivshou3 = (ImageView) mMenuView.findViewById(R.id.ivshou3);
		ivshou3.getBackground().setAlpha(165);
        //设置SelectPicPopupWindow的View
		this.setContentView(mMenuView);
        //设置SelectPicPopupWindow弹出窗体的宽
		this.setWidth(LayoutParams.MATCH_PARENT);
        //设置SelectPicPopupWindow弹出窗体的高
		this.setHeight(LayoutParams.WRAP_CONTENT);
        //设置SelectPicPopupWindow弹出窗体可点击
		this.setFocusable(true);
        //设置SelectPicPopupWindow弹出窗体动画效果
        this.setAnimationStyle(R.style.AnimBottom);
        //实例化一个ColorDrawable颜色为半透明
		ColorDrawable dw = new ColorDrawable(0xb0000000);
        //设置SelectPicPopupWindow弹出窗体的背景
		this.setBackgroundDrawable(dw);
		
		// The listener gets touches on the whole inflated view, not only on one child, and holds
		// this popup so it can act on it.
		mMenuView.setOnTouchListener(new PopupDismissTouchListener(this));
    }
 
}
