/*
 * Builds a full-width popup from R.layout.activity_alert_dialog with three buttons, a bottom
 * animation and a translucent dark background. Take-photo and pick-photo go to the caller's
 * listener, which tells them apart by view id, while cancel gets a PopupDismissClickListener for
 * this window. The constructor only builds the window; the caller shows it.
 */
package com.soldenia.patient.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.PopupWindow;

import com.soldenia.patient.R;

//头像选择：拍照、从相册选择、取消
public class SelectPicPopupWindow extends PopupWindow {
	private Button btn_take_photo, btn_pick_photo, btn_cancel;
	private View mMenuView;

	/**
	 * 拍照和从相册选择交给调用方的 itemsOnClick（按 id 区分），取消只关闭弹窗
	 */
	public SelectPicPopupWindow(Activity context, View.OnClickListener itemsOnClick) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with no parent, so the popup's own width and height settings size it.
		mMenuView = inflater.inflate(R.layout.activity_alert_dialog, null);
		btn_take_photo = (Button) mMenuView.findViewById(R.id.btn_take_photo);
		btn_pick_photo = (Button) mMenuView.findViewById(R.id.btn_pick_photo);
		btn_cancel = (Button) mMenuView.findViewById(R.id.btn_cancel);
		// Cancel is handled inside the popup and never reaches the caller's listener.
		btn_cancel.setOnClickListener(new PopupDismissClickListener(this));
		// The same listener serves both choices.
		btn_take_photo.setOnClickListener(itemsOnClick);
		btn_pick_photo.setOnClickListener(itemsOnClick);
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
