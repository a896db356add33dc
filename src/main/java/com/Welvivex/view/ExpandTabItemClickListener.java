/*
 * Click listener for the toggle buttons of an ExpandTabView that keeps one button checked at a
 * time and records the tag of the clicked button as the selected position.
 */
package com.Welvivex.view;

import android.view.View;
import android.widget.ToggleButton;

import com.soldenia.patient.utils.NetUtil;
import com.soldenia.patient.utils.ToastUtil;

class ExpandTabItemClickListener implements View.OnClickListener {
	final ExpandTabView tabView;

	ExpandTabItemClickListener(ExpandTabView expandTabView) {
		this.tabView = expandTabView;
	}

	@Override
	public void onClick(View v) {
		ToggleButton tButton = (ToggleButton) v;

		// Unchecks the previously selected button, so only the clicked one can stay checked.
		if (tabView.selectedButton != null && tabView.selectedButton != tButton) {
			tabView.selectedButton.setChecked(false);
		}

		tabView.selectedButton = tButton;

		tabView.selectPosition = (Integer) tabView.selectedButton.getTag();
		if(NetUtil.netIsConnect()){
			tabView.startAnimation();
		}else{
			ToastUtil.showToastShort("请检查网络。");
		}
		
		// The button listener is told only when the click left the button checked, not when it
		// toggled the button off.
		if (tabView.mOnButtonClickListener != null
				&& tButton.isChecked()) {
			tabView.mOnButtonClickListener.onClick(tabView.selectPosition);
		}
	}
}
