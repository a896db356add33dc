/*
 * Builds a titleless dialog in code: a horizontal row with a spinner and a message TextView,
 * padded 16dp on every side. The constructor ends by calling setMessage, so the text follows the
 * same visibility rule when the dialog is built and whenever the message changes later.
 */
package com.soldenia.patient.ui.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 网络请求时的等待框：转圈加一行提示文字，点外面不会关闭。
 */
public class MaterialProgressDialog extends Dialog {

	private final TextView mMessageView;

	public MaterialProgressDialog(Context context, String message) {
		super(context);
		// Android requires window features to be requested before setContentView, so this must
		// stay ahead of it.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Converts 16dp to pixels for this screen's density, e.g. 32px at density 2.0.
		int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
				context.getResources().getDisplayMetrics());
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.HORIZONTAL);
		layout.setGravity(Gravity.CENTER_VERTICAL);
		layout.setPadding(padding, padding, padding, padding);
		layout.addView(new ProgressBar(context));
		mMessageView = new TextView(context);
		// Left padding only, to keep the text clear of the spinner.
		mMessageView.setPadding(padding, 0, 0, 0);
		layout.addView(mMessageView);
		setContentView(layout);
		setCanceledOnTouchOutside(false);
		setMessage(message);
	}

	/** 提示文字，为空时只显示转圈 */
	public void setMessage(String message) {
		mMessageView.setText(message);
		mMessageView.setVisibility(message == null || message.length() == 0 ? View.GONE : View.VISIBLE);
	}
}
