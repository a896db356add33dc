/*
 * Alert dialog button callback bound to a ConverationListItemView; onClick ignores which button
 * was pressed.
 */
package com.soldenia.patient.views;

import com.soldenia.patient.model.IAlertDialogButtonListenerTz;

class DialogButtonListener implements IAlertDialogButtonListenerTz {
	final ConverationListItemView view;
	DialogButtonListener(ConverationListItemView v){
		this.view=v;
	}
	@Override
	public void onClick(int button) {
				
	}

}
