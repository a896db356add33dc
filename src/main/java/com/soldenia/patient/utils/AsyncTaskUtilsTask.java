/*
 * Runs the owning AsyncTaskUtils object's method on the AsyncTask background thread. Back in
 * onPostExecute on the main thread, it notifies the optional listener; the value passed between
 * the two steps is always null.
 */
package com.soldenia.patient.utils;

import android.os.AsyncTask;

class AsyncTaskUtilsTask extends AsyncTask
{

	final AsyncTaskUtils utils;

	final AsyncTaskUtils.AsyncTaskLisenter listener;

	AsyncTaskUtilsTask(AsyncTaskUtils async, AsyncTaskUtils.AsyncTaskLisenter lisenter)
	{
		super();
		this.utils = async;
		this.listener = lisenter;
	}

	@Override
	protected Object doInBackground(Object... params)
	{
		return runTask((Void[]) params);
	}

	@Override
	protected void onPostExecute(Object result)
	{
		notifyListener((Void) result);
	}

	protected Void runTask(Void... params)
	{
		this.utils.method.run();
		return null;
	}

	protected void notifyListener(Void result)
	{
		super.onPostExecute(result);
		if (listener != null)
			listener.onPostExecute();
	}

}
