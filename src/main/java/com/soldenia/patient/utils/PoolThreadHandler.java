/*
 * Each message submits the loader's next task to the pool and then takes a permit. When permits
 * run out, this looper blocks until a BitmapLoadTask releases one.
 */
package com.soldenia.patient.utils;

import android.os.Handler;
import android.os.Message;

class PoolThreadHandler extends Handler{
	final PoolThread thread;
	PoolThreadHandler(PoolThread thread) { this.thread = thread; }
	@Override
	public void handleMessage(Message msg) {
		thread.loader.mThreadPool.execute(thread.loader.getTask());
		try {
			thread.loader.mSemaphoreThreadPool.acquire();//每次从信号量中拿一个，当到0的时候，就会阻塞，等待任务完成后释放
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
