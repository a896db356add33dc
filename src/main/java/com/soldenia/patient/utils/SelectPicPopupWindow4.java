/*
 * Presents a bottom confirm popup from activity_alert_dialog1 with a cancel button and a resend
 * button. The constructor wires each button to a listener object built with this popup. Only the
 * resend listener also gets the calling activity and the four values xstid, czlx, url and id,
 * which stay fixed for the life of the popup. Sizing, focus, animation and the translucent
 * background are then set the same way as in the other popups here.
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
import android.widget.RelativeLayout;

import com.soldenia.patient.R;

public class SelectPicPopupWindow4 extends PopupWindow {
	private Button quxiao,chongxinfasong;
	private RelativeLayout  msg_write_layout;
	private View mMenuView;

	public SelectPicPopupWindow4(Context context) {
		super();
	}

	/**
	 * xstid, czlx, url and id are not read in this class; they are only handed on to the resend
	 * listener.
	 */
	public SelectPicPopupWindow4(Activity after, View.OnClickListener itemsOnClick,int xstid,String czlx,String url,String id) {
		super(after);
		LayoutInflater inflater = (LayoutInflater) after
				.getSystemService(after.LAYOUT_INFLATER_SERVICE);
		// This is the same layout SelectPicPopupWindowHuizhen inflates, so both classes rely on it
		// holding buttons with the ids chongxinfasong and quxiao.
		mMenuView = inflater.inflate(R.layout.activity_alert_dialog1, null);
		chongxinfasong=(Button) mMenuView.findViewById(R.id.chongxinfasong);
		quxiao=(Button) mMenuView.findViewById(R.id.quxiao);
		// The cancel listener gets only this popup; the resend listener also gets the activity and
		// the four values, as in SelectPicPopupWindowHuizhen.
		quxiao.setOnClickListener(new PopupWindow4DismissClickListener(this));
		chongxinfasong.setOnClickListener(new PopupWindow4CloseClickListener(this, after, xstid, czlx, url, id));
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
