/*
 * Click handler that cancels the shared DialogUtil.mDialog, if set, and then reports the stored
 * index, the stored text and the TextView's current text to the listener.
 */
package com.soldenia.patient.utils;

import android.view.View;
import android.widget.TextView;

import com.soldenia.patient.model.IAlertDialogButtonListener3;

final class TextViewClickListener implements View.OnClickListener{
	final IAlertDialogButtonListener3 listener;
	final int index;
	final String text;
	final TextView textView;
	TextViewClickListener(IAlertDialogButtonListener3 listener, int index,String text,TextView textView){
		this.listener =listener; this.index =index;this.text =text;
		this.textView =textView;
	}
	@Override
	public void onClick(View v) { 
		if (DialogUtil.mDialog != null) {
			DialogUtil.mDialog.cancel();
		}
		if (listener != null) {
			// The stored text comes first, then the view's text read at click time; a null
			// listener skips both.
			listener.onClick(index,text,textView.getText().toString());
		} 
	
		
	}

}
