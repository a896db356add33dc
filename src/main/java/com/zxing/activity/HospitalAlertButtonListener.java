/*
 * Handles a button choice from a HospitalActivity dialog by matching the button's text against two
 * string resources. A match opens either KssmActivity or SmzlActivity with the hospital detail's
 * id.
 */
package com.zxing.activity;

import android.content.Intent;

import com.soldenia.patient.R;
import com.soldenia.patient.model.IAlertDialogButtonListenerTel2;

class HospitalAlertButtonListener implements IAlertDialogButtonListenerTel2 {

	final HospitalActivity owner ;
	HospitalAlertButtonListener(HospitalActivity owner_) {
		this.owner = owner_ ;
	}

	@Override
	public void onClick(int whichButton, String keyvalueOfButton,
			String position) {
		// The match is on text rather than whichButton, so text that matches neither resource does
		// nothing, and a null keyvalueOfButton throws.
		if (keyvalueOfButton.equals(owner.getResources().getString(
				R.string.dialog_kssm))) {
			Intent intent = new Intent(owner.mContext, 
					KssmActivity.class);
			intent.putExtra("i1", owner.detialBean.getId());
			owner.startActivity(intent);
		} else if (keyvalueOfButton.equals(owner.getResources()
				.getString(R.string.dialog_yysm))) {
			Intent intent = new Intent(owner.mContext, 
					SmzlActivity.class);
			// SmzlActivity also receives the caller name, the constant 1 under i9, and hosId under
			// i10.
			intent.putExtra("i7", "HospitalActivity");
			intent.putExtra("i1", owner.detialBean.getId());
			intent.putExtra("i9", 1);
			intent.putExtra("i10", owner.hosId);
			owner.startActivity(intent);
		}
	}

}
