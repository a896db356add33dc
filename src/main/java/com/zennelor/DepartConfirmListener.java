/*
 * Handles the department confirmation dialog by comparing the pressed button's text with string
 * resources.
 */
package com.zennelor;

import com.soldenia.patient.R;
import com.soldenia.patient.model.IAlertDialogButtonListenerTel2;

class DepartConfirmListener implements IAlertDialogButtonListenerTel2 {
	final DepartActivity.FastDepartView adapter;
	final int id;
	DepartConfirmListener(DepartActivity.FastDepartView adapter,int id) {
		this.adapter = adapter;
		this.id=id;
	}

	@Override
	public void onClick(int which, String dialogMssage,
			String leftBtn) {
		// Only text equal to the confirm resource submits the stored id through doNetWork_tjqd.
		// The cancel text and any other text change nothing, and which and leftBtn are never read.
		if (dialogMssage.equals(adapter.outer.getResources().getString(R.string.dialog_confirm)))
			{
				adapter.outer.doNetWork_tjqd(id);
			}
		
		else if (dialogMssage.equals(adapter.outer.getResources().getString(R.string.dialog_cancle)))
			{}
		}
}
