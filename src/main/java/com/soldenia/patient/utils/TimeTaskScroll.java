/*
 * A TimerTask that, each time a Timer runs it, sends an empty message to a TimeTaskScrollHandler
 * built with this task, leaving all the handling to that handler. The constructor stores only the
 * ListView, in a package-private field the handler can reach.
 */
package com.soldenia.patient.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.ListView;

import com.soldenia.patient.domain.ShouyeNewComments;

import java.util.List;
import java.util.TimerTask;

public class TimeTaskScroll extends TimerTask {
	public TimeTaskScroll(Context startingContext_, ListView listView_,
			List<ShouyeNewComments> shouyeNewComments_) {
		listView = listView_;
	}

	ListView listView;
	private List<ShouyeNewComments> shouyeNewComments;
	@SuppressLint("HandlerLeak")
	private Handler handler = new TimeTaskScrollHandler(this);

	public void run() {
		// obtainMessage takes a Message from the shared pool with its target already set to this
		// handler, so sendMessage delivers it there.
		Message message = handler.obtainMessage();
		handler.sendMessage(message);
	}
}
