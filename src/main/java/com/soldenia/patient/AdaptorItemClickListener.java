/*
 * Click listener that holds a MyPayActivity.Adaptor reference; a click it receives triggers no
 * action in this class.
 */
package com.soldenia.patient;

import android.view.View;

class AdaptorItemClickListener implements View.OnClickListener {
	final MyPayActivity.Adaptor adaptor;
	AdaptorItemClickListener(MyPayActivity.Adaptor adaptor) {
		this.adaptor = adaptor;
	}
	@Override
	public void onClick(View v) {
	}
}
