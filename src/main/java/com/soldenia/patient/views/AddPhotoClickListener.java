/*
 * Handles a tap on one cell of the case photo grid. The cell one past the last bitmap in Bimp.bmp
 * acts as the add button, which hides the title button, opens the picture-source popup and closes
 * the keyboard. Any other cell opens PhotoActivity for that photo's index and expects a result
 * under request code 2.
 */
package com.soldenia.patient.views;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;

import com.soldenia.patient.uppic.Bimp;
import com.soldenia.patient.uppic.PhotoActivity;

class AddPhotoClickListener implements OnClickListener {

	final CaseView.GridAdapter adapter;
	final int position;
	final Button buttonTitle;

	AddPhotoClickListener(CaseView.GridAdapter grid, int i, Button bTitle) {
		this.adapter = grid;
		this.position = i;
		this.buttonTitle = bTitle;
	}

	@Override
	public void onClick(View v) {
		// A position equal to the bitmap count means the trailing add cell; for example, with 3
		// photos, cell 3 is the add cell.
		if (position == Bimp.bmp.size()) {
			buttonTitle.setVisibility(View.GONE);

			adapter.popupWindows = adapter.caseView.new PopupWindows(adapter.caseView.mContext,
					adapter.caseView.noScrollgridview);

			InputMethodManager imm = (InputMethodManager) adapter.caseView.mContext
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
		} else {
			buttonTitle.setVisibility(View.VISIBLE);
			Intent intent = new Intent(adapter.caseView.mContext, PhotoActivity.class);
			intent.putExtra("ID", position);
			// 用startActivity方法无法得到回调结果
			((Activity) adapter.caseView.mContext).startActivityForResult(intent, 2);
		}
	}
}
