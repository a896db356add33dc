/*
 * Refreshes JhTjwzActivityNew's grid adapter on a message whose what is 1; all messages, including
 * other codes, then go on to the base Handler.
 */
package com.soldenia.patient.jiahao;

import android.os.Handler;
import android.os.Message;

class GridRefreshHandlerNew extends Handler {
	final JhTjwzActivityNew.GridAdapter adapter;

	GridRefreshHandlerNew(JhTjwzActivityNew.GridAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			adapter.activity.adapter.notifyDataSetChanged();
			break;
		}
		super.handleMessage(msg);
	}
}
