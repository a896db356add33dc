/*
 * Handles a tap on a specialist row's invite control by opening a dialog through
 * DialogUtil.showDialogYqss, built from the fragment's context and two string resources. The
 * dialog's button result goes to VpSimpleFragment2InviteDialogListener, which reads the fragment
 * and the item back through this object.
 */
package com.zxing.newui;

import android.view.View;
import android.view.View.OnClickListener;

import com.soldenia.patient.R;
import com.soldenia.patient.domain.ZhuanjiaListItem;
import com.soldenia.patient.utils.DialogUtil;

class VpSimpleFragment2InviteClick implements OnClickListener {
	final VpSimpleFragment2.ZhuanjiaListAdapter holder;
	final ZhuanjiaListItem item;

	VpSimpleFragment2InviteClick(VpSimpleFragment2.ZhuanjiaListAdapter holder, ZhuanjiaListItem item) {
		this.holder = holder;
		this.item = item;
	}

	@Override
	public void onClick(View v) {

		// The -1 is passed through unchanged, and the listener is given this click object so it
		// can reach holder and item after the dialog closes.
		DialogUtil.showDialogYqss(holder.fragment.mContext, -1, holder.fragment.getResources().getString(R.string.zx_yaoqingshoushu), holder.fragment
				.getResources().getString(R.string.tss), new VpSimpleFragment2InviteDialogListener(this));

	}
}
