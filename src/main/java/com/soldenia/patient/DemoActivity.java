/*
 * Uses the about layout and, on creation, posts request 1 with pageIndex 1 in the body and the
 * shared MainActivity header, showing no progress text. The response is received, but nothing is
 * done with it, even on success.
 */
package com.soldenia.patient;

import android.os.Bundle;

import com.google.gson.JsonObject;
import com.soldenia.patient.domain.AsyncTaskMessage;
import com.soldenia.patient.ui.base.BaseNetWorkActivity;

public class DemoActivity extends BaseNetWorkActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_abount);
		doNetWork(1);
	}

	public void doNetWork(int pageIndex) {
		try{
			String uri = "\ufffd\u04ff\u06b5\ufffd\u05b7";
			JsonObject json = new JsonObject();
			
			JsonObject body = new JsonObject();
			// pageIndex is the only body field.
			body.addProperty("pageIndex", pageIndex);
			json.add("body", body);
			json.add("header", MainActivity.headerString);
			requestPostAsyncRequest(1, "", uri, json.toString());
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	@Override
	protected void networkCallBack(AsyncTaskMessage message) {
		switch (message.requestCode) {
		case 1:
			if(message.what == 1){
			}
			break;
		}
	}

}
