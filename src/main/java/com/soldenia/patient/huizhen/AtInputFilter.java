/*
 * Input filter for the message editor that checks each inserted piece of text. When the piece
 * equals the activity's isatwo string, it records the insertion offset and opens
 * HuizhenZhuanjiaDetailActivity for a result under request code 1001, passing fromId as i1. The
 * typed text itself is never altered.
 */
package com.soldenia.patient.huizhen;

import android.content.Intent;
import android.text.InputFilter;
import android.text.Spanned;

class AtInputFilter implements InputFilter {
	final HuizhenMessageDetailActivity activity;

	AtInputFilter(HuizhenMessageDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
		// Deletions arrive with an empty source, so the empty check lets them pass without opening
		// the picker.
		if (!"".equals(source.toString()) && activity.isatwo.equals(source.toString())) {
			// The offset is kept on the activity because this method returns long before the
			// picker's result comes back.
			activity.mEditTextAtPos = dstart;
			Intent intent = new Intent(activity.mContext, HuizhenZhuanjiaDetailActivity.class);
			intent.putExtra("i7", "MessageDetailActivity");
			intent.putExtra("i1", activity.fromId);
			activity.startActivityForResult(intent, 1001);
		}
		// Returning null accepts the input as typed, so the matched text stays in the editor.
		return null;
	}
}
