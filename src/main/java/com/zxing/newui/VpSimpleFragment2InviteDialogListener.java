/*
 * Receives the button pressed in the invite dialog. When the button text is 确定, it starts
 * VpDingDanDetail from the fragment's context with the clicked item under "i1" and
 * "ZXDocActivityHave" under "i6".
 */
package com.zxing.newui;

import android.content.Intent;

import com.soldenia.patient.model.IAlertDialogButtonListenerTel2;

class VpSimpleFragment2InviteDialogListener implements IAlertDialogButtonListenerTel2 {
	final VpSimpleFragment2InviteClick parent;

	VpSimpleFragment2InviteDialogListener(VpSimpleFragment2InviteClick parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(int whichButton, String text, String phoneNum) {

		// The branch is chosen from the button text, not whichButton, so a null text would throw
		// here.
		if (text.equals("确定")) {
			Intent intent = new Intent(parent.holder.fragment.mContext, VpDingDanDetail.class);
			intent.putExtra("i1", parent.item);
			intent.putExtra("i6", "ZXDocActivityHave");
			parent.holder.fragment.mContext.startActivity(intent);
		}
		else
			if (text.equals("取消")) {
			}
	}
}
