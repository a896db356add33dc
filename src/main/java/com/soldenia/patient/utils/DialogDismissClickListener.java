/*
 * Click handler that only cancels the shared static DialogUtil.mDialog, when one is set.
 */
package com.soldenia.patient.utils;

import android.view.View;

final class DialogDismissClickListener implements android.view.View.OnClickListener
{

	@Override
	public void onClick(View v) {
		if (DialogUtil.mDialog != null)
			DialogUtil.mDialog.cancel();
	}
}
