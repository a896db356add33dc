package com.soldenia.patient.utils;

/**
 * 后台执行一段任务，完成后在主线程回调。
 * setMethod gives the work (run on the AsyncTask thread); it hands its result over through
 * TransferData, which the listener reads in onPostExecute.
 */
public class AsyncTaskUtils<T> {

    /** 后台任务的结果，由任务写入，回调里读取 */
    public T TransferData;

    /** 后台执行的任务 */
    Runnable method;

    public void setMethod(Runnable method) {
        this.method = method;
    }

    /**
     * 开始执行；listener 可为 null
     */
    public void execute(AsyncTaskLisenter listener) {
        // The task reads its parameters as Void[], so it is given one.
        new AsyncTaskUtilsTask(this, listener).execute(new Void[0]);
    }

    public interface AsyncTaskLisenter {
        void onPostExecute();
    }
}
