/*
 * Activity base that, on creation and on restart, reads the stored call type and starts
 * VideoConverseActivity when it is "2". Type "1", an empty value and any other value leave the
 * activity as it is.
 */
package com.soldenia.patient.video;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.soldenia.patient.tools.DialConfig;

public class BaseActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		String calltype=DialConfig.getCallType(this);
		// An empty call type skips both comparisons.
		if(calltype.length()>0){
			if(calltype.equals("1")){
			}else if(calltype.equals("2")){
				// The video screen is started before super.onCreate runs, and this activity is not
				// finished.
				Intent launchIntent = new Intent(this,VideoConverseActivity.class);
				startActivity(launchIntent);
			}
		}
		super.onCreate(savedInstanceState);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	protected void onRestart() {
		String calltype=DialConfig.getCallType(this);
		if(calltype.length()>0){
			if(calltype.equals("1")){
			}else if(calltype.equals("2")){
				Intent launchIntent = new Intent(this,VideoConverseActivity.class);
				startActivity(launchIntent);
			}
		}
		super.onRestart();
	}

}
