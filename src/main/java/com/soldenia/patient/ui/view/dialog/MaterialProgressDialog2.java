/*
 * Uses a bare ProgressBar as the whole content of a titleless dialog, with the title feature
 * removed before setContentView, as Android requires.
 */
package com.soldenia.patient.ui.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * 只有转圈、没有文字的等待框，点外面不会关闭。
 */
public class MaterialProgressDialog2 extends Dialog {

	public MaterialProgressDialog2(Context context) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(new ProgressBar(context));
		setCanceledOnTouchOutside(false);
	}
}
