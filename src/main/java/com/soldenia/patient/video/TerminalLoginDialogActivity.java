/*
 * Shows a modal alert whose message ends with the int extra "reason", or 0 when the extra is
 * missing. The confirm button uses FinishDialogClickListener and key presses go to
 * BackKeyListener, both given this activity.
 */
package com.soldenia.patient.video;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.KeyEvent;

public class TerminalLoginDialogActivity extends Activity{

	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		int reason = this.getIntent().getIntExtra("reason", 0);
		
		Dialog dialog = new AlertDialog.Builder(this)
		.setTitle("提示")
		.setMessage("您的账号在其它地方登录,或被服务器强制下线:" + reason)
		.setPositiveButton("确定", new FinishDialogClickListener(this))
		.setOnKeyListener(new BackKeyListener(this))
		.setCancelable(false)
		.create();
		dialog.show();
		
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onDestroy() {
		
		
		super.onDestroy();
	}
}
