/*
 * Text watcher for the message editor that shows the send button only while the editor holds text.
 * When the editor is emptied and isSend is false, it also resets isA to false and atlist,
 * atnameIdList and AtIds to empty.
 */
package com.soldenia.patient.huizhen;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.soldenia.patient.utils.StringUtil;

import java.util.ArrayList;

class InputTextWatcher implements TextWatcher {
	final HuizhenMessageDetailActivity activity;

	InputTextWatcher(HuizhenMessageDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		if (StringUtil.isNotEmpty(activity.editText.getEditableText().toString())) {
			activity.btn_send.setVisibility(View.VISIBLE);
		} else {
			activity.btn_send.setVisibility(View.GONE);
			// isSend guards the reset, so emptying the editor while isSend is true keeps the
			// collected ids.
			if (!activity.isSend) {
				activity.isA = false;
				activity.atlist = new ArrayList<>();
				activity.atnameIdList = new Integer[0];
				activity.AtIds = new Integer[0];
			}
		}
	}
}
