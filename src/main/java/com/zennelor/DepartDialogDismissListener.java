/*
 * On click, closes the dialog owned by the FastDepartView's outer activity and has no other
 * effect.
 */
package com.zennelor;

import android.view.View;

class DepartDialogDismissListener implements android.view.View.OnClickListener {
	final DepartActivity.FastDepartView departView;

	DepartDialogDismissListener(DepartActivity.FastDepartView departView) {
		this.departView = departView;
	}

	@Override
	public void onClick(View v) {
		departView.outer.dialog.dismiss();
	}
}
