/*
 * Builds a horizontal row of equal-width toggle buttons, one per filter view, and shows the
 * checked button's view in one shared PopupWindow anchored below the row. setValue must run first:
 * it creates the buttons and wraps each filter view in a container, both indexed alike. Clicks on
 * buttons and on blank container areas go to ExpandTabItemClickListener and
 * ExpandTabBackClickListener. startAnimation then reads selectedButton and selectPosition to
 * decide whether to show or hide the popup.
 */
package com.Welvivex.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ToggleButton;

import java.util.ArrayList;

/**
 * 筛选栏：一排ToggleButton，点开某一项时在栏下方弹出它对应的筛选View，再点一次或按返回时收起。
 */
public class ExpandTabView extends LinearLayout {

	/** 某个Tab被点开时回调 */
	public interface OnButtonClickListener {
		public void onClick(int selectPosition);
	}

	/**
	 * The button last acted on and its index into mViewArray and mViewContainer; startAnimation
	 * reads both.
	 */
	ToggleButton selectedButton;
	Integer selectPosition;
	OnButtonClickListener mOnButtonClickListener;

	private Context mContext;
	private ArrayList<View> mViewArray = new ArrayList<View>();
	private ArrayList<ToggleButton> mToggleButton = new ArrayList<ToggleButton>();
	private ArrayList<FrameLayout> mViewContainer = new ArrayList<FrameLayout>();
	private PopupWindow popupWindow;
	private IntDimissEditFocuse mIntDimissEditFocuse;

	public ExpandTabView(Context context) {
		super(context);
		init(context);
	}

	public ExpandTabView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		mContext = context;
		setOrientation(LinearLayout.HORIZONTAL);
	}

	/**
	 * 设置Tab的标题和对应的筛选View，两个列表按下标一一对应
	 */
	public void setValue(ArrayList<String> textArray, ArrayList<View> viewArray) {
		// Each call replaces the previous tabs and containers completely, while the popup object
		// is kept.
		removeAllViews();
		mToggleButton.clear();
		mViewContainer.clear();
		mViewArray = viewArray;
		for (int i = 0; i < viewArray.size(); i++) {
			// 每个筛选View放在一个容器里，点容器的空白处收起
			FrameLayout container = new FrameLayout(mContext);
			container.setBackgroundColor(0x80000000);
			View view = viewArray.get(i);
			// A view can have only one parent, so a view still attached elsewhere, for example
			// from an earlier setValue, is detached before it is wrapped.
			if (view.getParent() != null) {
				((ViewGroup) view.getParent()).removeView(view);
			}
			container.addView(view, new FrameLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
			container.setOnClickListener(new ExpandTabBackClickListener(this));
			mViewContainer.add(container);

			ToggleButton tButton = new ToggleButton(mContext);
			// When textArray is shorter than viewArray, the extra tabs get an empty label; extra
			// titles are ignored.
			String text = i < textArray.size() ? textArray.get(i) : "";
			tButton.setText(text);
			tButton.setTextOn(text);
			tButton.setTextOff(text);
			tButton.setTag(i);
			tButton.setOnClickListener(new ExpandTabItemClickListener(this));
			// A width of 0 with weight 1 gives every tab an equal share of the row.
			addView(tButton, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
			mToggleButton.add(tButton);
		}
	}

	/**
	 * 根据selectedButton的状态弹出或收起selectPosition对应的筛选View
	 */
	void startAnimation() {
		// The popup is created once and reused for every tab; it is not focusable, so closing it
		// by back goes through onPressBack.
		if (popupWindow == null) {
			popupWindow = new PopupWindow(mContext);
			popupWindow.setWidth(LayoutParams.MATCH_PARENT);
			popupWindow.setHeight(LayoutParams.MATCH_PARENT);
			popupWindow.setBackgroundDrawable(new ColorDrawable(0));
			popupWindow.setFocusable(false);
			popupWindow.setOutsideTouchable(true);
		}
		if (selectedButton != null && selectedButton.isChecked()) {
			if (mIntDimissEditFocuse != null) {
				mIntDimissEditFocuse.dissMiss(true);
			}
			// When switching from one open tab to another, the popup is dismissed first so the new
			// container can become its content.
			if (popupWindow.isShowing()) {
				popupWindow.dismiss();
			}
			popupWindow.setContentView(mViewContainer.get(selectPosition));
			popupWindow.showAsDropDown(this);
			View view = mViewArray.get(selectPosition);
			if (view instanceof ViewBaseAction) {
				((ViewBaseAction) view).show();
			}
		} else {
			hidePopup();
		}
	}

	private void hidePopup() {
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
			// hide is sent only while selectPosition still indexes mViewArray, since setValue may
			// have replaced the list.
			if (selectPosition != null && selectPosition < mViewArray.size()
					&& mViewArray.get(selectPosition) instanceof ViewBaseAction) {
				((ViewBaseAction) mViewArray.get(selectPosition)).hide();
			}
		}
	}

	/**
	 * 收起弹出的筛选View并取消Tab的选中
	 */
	public void onPressBack() {
		hidePopup();
		if (selectedButton != null) {
			selectedButton.setChecked(false);
		}
	}

	public void setIntDimissEditFocuse(IntDimissEditFocuse intDimissEditFocuse) {
		this.mIntDimissEditFocuse = intDimissEditFocuse;
	}
}
