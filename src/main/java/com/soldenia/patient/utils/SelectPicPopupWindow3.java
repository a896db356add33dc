/*
 * Shows a full-width bottom popup built from activity_alert_dialog3 and wires its one tappable
 * area to the caller's click listener. All setup runs in the two-argument constructor, and the
 * caller then shows the popup. What a tap on that area does is left entirely to the listener
 * passed in.
 */
package com.soldenia.patient.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.soldenia.patient.R;

//用于普通信息弹出取消
public class SelectPicPopupWindow3 extends PopupWindow {
	private RelativeLayout  msg_write_layout;
	private View mMenuView;

	public SelectPicPopupWindow3(Context context) {
		super();
	}

	public SelectPicPopupWindow3(Activity after, View.OnClickListener itemsOnClick) {
		super(after);
		// Inflating with a null parent drops the layout params of the layout's root, so the width
		// and height set on the popup below decide its size.
		LayoutInflater inflater = (LayoutInflater) after
				.getSystemService(after.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.activity_alert_dialog3, null);
		msg_write_layout=(RelativeLayout) mMenuView.findViewById(R.id.msg_write_layout2);
		// The area is looked up by the id msg_write_layout2, and the caller's listener receives
		// this RelativeLayout as the clicked view.
		msg_write_layout.setOnClickListener(itemsOnClick);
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
    }
 
}
