/*
 * Handles taps in the support-phone list. It builds a prompt from a label plus the tapped entry's
 * number, then shows a two-button dialog. The dialog's callback is a DepartmentBackClickListener
 * that receives this listener and the phone number.
 */
package com.zennelor;

import android.view.View;
import android.widget.AdapterView;

import com.soldenia.patient.R;
import com.soldenia.patient.domain.KefuPhoneInfo;
import com.soldenia.patient.utils.DialogUtil;

class KefuPhoneItemClickListener implements AdapterView.OnItemClickListener{
	
	final KefuPhoneListActivity activity;
	
	KefuPhoneItemClickListener(KefuPhoneListActivity activity)
	{
		this.activity = activity;
	}
	
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int i, long l) {
		KefuPhoneInfo info = activity.kefuPhoneList.get(i);
		final String phone = info.getPhone();
		int isPlatform = info.getIsPlatform();
		String value = "";
		// isPlatform 1 picks the kx_kefuphone label; any other value, including 0, picks
		// hzyy_kefuphone.
		if (isPlatform==1) {
			value = activity.getResources().getString(R.string.kx_kefuphone);
		}else {
			value = activity.getResources().getString(R.string.hzyy_kefuphone);
		}
		DialogUtil.showDialogTz(
				activity.mContext,
				activity.getResources().getString(R.string.dialog_tips),
				value + phone, activity.getResources().getString(R.string.dialog_kssm),
				activity.getResources().getString(R.string.dialog_yysm),
				new DepartmentBackClickListener(this,phone));
	}
	
}
