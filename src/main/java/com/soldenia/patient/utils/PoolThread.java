/*
 * Thread that prepares a Looper and assigns the loader's pool handler. It releases the semaphore
 * only after that assignment, so waiters see the handler set, then loops to process messages.
 */
package com.soldenia.patient.utils;

import android.os.Looper;

//开启一个线程池线程
class PoolThread extends Thread {
	final ImageLoader loader;
	PoolThread(ImageLoader loader) { this.loader = loader; }
	
	@Override
	public void run() {
		super.run ();
		Looper.prepare();
		loader.mPoolThreadHandler = new PoolThreadHandler(this);
		loader.mSemaphorePoolThreadHandler.release();//通知mPoolThreadHandler已初始化
		Looper.loop();
	}
}
