package com.zennelor;

/**
 * Answers the assistant hotline dialog of NewDetailActivity: the confirm button (1) calls the
 * hotline shown in the dialog, as HotlineCallListener does for OrderDetailActivity.
 */
class DialogCallClickListener extends HotlineCallListener {

	DialogCallClickListener(NewDetailActivity activity) {
		super(activity);
	}
}
