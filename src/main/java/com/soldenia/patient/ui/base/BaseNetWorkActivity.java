/*
 * Base activity for screens that call the server, feeding every outcome to the subclass's
 * networkCallBack. GET requests and file uploads run as MyAsyncTask: onPreExecute shows the
 * dialog, doInBackground calls NetUtil and turns the JSON "Code" into an AsyncTaskMessage, and
 * onPostExecute closes the dialog and delivers the message. Plain POSTs go through VolleyUtils
 * with a NetworkActivityVolleyCallback that does the same closing and delivery. All requests share
 * the single mProgressDialog, and AsyncTasks are tracked in taskMap so back press and destroy can
 * cancel them. Every touch also passes through a gesture detector that turns an edge fling into a
 * back action.
 */
package com.soldenia.patient.ui.base;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.soldenia.patient.R;
import com.soldenia.patient.domain.AsyncTaskMessage;
import com.soldenia.patient.ui.view.dialog.MaterialProgressDialog;
import com.soldenia.patient.utils.MyLogUtil;
import com.soldenia.patient.utils.NetUtil;
import com.soldenia.patient.utils.UIUtil;
import com.soldenia.patient.utils.VolleyUtils;

import java.io.File;
import java.util.HashMap;

import org.json.JSONObject;

public abstract class BaseNetWorkActivity extends BaseActivity {

    /**
     * Codes subclasses pass to tell results apart in networkCallBack; they also key taskMap, so a
     * second task with the same code overwrites the earlier entry.
     */
    protected static final int REQUEST_CODE_1 = 0x1;
    protected static final int REQUEST_CODE_2 = 0x2;
    protected static final int REQUEST_CODE_3 = 0x3;
    protected static final int REQUEST_CODE_4 = 0x4;
    protected static final int REQUEST_CODE_5 = 0x5;
    protected static final int REQUEST_CODE_6 = 0x6;
    protected static final int REQUEST_CODE_7 = 0x7;
    protected static final int REQUEST_CODE_8 = 0x8;
    protected static final int REQUEST_CODE_9 = 0x9;
    protected static final int REQUEST_CODE_10 = 0xa;
    protected static final int REQUEST_CODE_11 = 0xb;
    protected static final int REQUEST_CODE_12 = 0xc;
    protected static final int REQUEST_CODE_13 = 0xd;

    /**
     * One dialog shared by every request on this screen: it is null until the first non-empty
     * description arrives, and later requests only re-show it without passing their text.
     */
    public MaterialProgressDialog mProgressDialog;
    public static final String TAG = "BaseNetWorkActivity";
    /**
     * post请求
     */
    private static final Integer REQUEST_TYPE_POST = 1;
    /**
     * get请求
     */
    private static final Integer REQUEST_TYPE_GET = 2;
    /**
     * Holds only tasks started through the AsyncTask path, keyed by request code; Volley posts are
     * never added here.
     */
    @SuppressLint("UseSparseArrays")
    protected HashMap<Integer, MyAsyncTask> taskMap = new HashMap<Integer, MyAsyncTask>();

    /**
     * Fed every touch from dispatchTouchEvent; its listener calls onBackPressed on a fast
     * rightward fling that starts near the left edge.
     */
    public GestureDetector gestureDetector = new GestureDetector(new NetworkActivityGestureListener(this));


    /**
     * get请求，没有参数
     *
     * @param requestCode 请求码
     * @param desc        进度条显示内容
     * @param url         url
     */
    protected void requestGetAsyncRequest(int requestCode, String desc, String url) {
        // execute() runs onPreExecute on this thread before returning, so the dialog is already up
        // when the entry is stored; GET tasks carry no params or file.
        MyAsyncTask task = new MyAsyncTask(requestCode, desc, REQUEST_TYPE_GET, url);
        task.execute();
        taskMap.put(requestCode, task);
    }


    /**
     * post请求
     *
     * @param requestCode 请求码
     * @param desc        进度条显示内容
     * @param url         url
     * @param params      参数
     */
    protected void requestPostAsyncRequest(int requestCode, String desc, String url,
                                           String params) {
        // This path bypasses MyAsyncTask, so nothing is put in taskMap and cancelSingle and
        // cancelAll, which only walk taskMap, never reach it.
        showLoading(desc);
        VolleyUtils.post(requestCode, url, params, new NetworkActivityVolleyCallback(this));

    }

    /**
     * A null or empty description runs the request with no dialog; otherwise the first call
     * creates the dialog through UIUtil and later calls just show the existing one.
     */
    public void showLoading(String desc) {
        if (desc != null && !"".equals(desc)) {
            if (mProgressDialog == null)
                mProgressDialog = UIUtil.showProgressDialog(mContext, mProgressDialog, desc);
            else mProgressDialog.show();
        }
    }

    /**
     * post请求上传文件
     *
     * @param requestCode 请求码
     * @param desc        进度条显示内容
     * @param url         url
     * @param params      参数
     * @param file        文件
     */
    protected void requestPostAsyncRequestWithFile(int requestCode, String desc, String url,
                                                   String params, File file) {
        // Built as a POST task with a non-null file, which sends doInBackground down the
        // postWithFile branch.
        MyAsyncTask task = new MyAsyncTask(requestCode, desc, REQUEST_TYPE_POST, url, params, file);
        task.execute();
        taskMap.put(requestCode, task);
    }

    /**
     * 网络请求完成后回调函数
     *
     * @param message message
     */
    protected abstract void networkCallBack(AsyncTaskMessage message);

    /**
     * 取消单个请求
     *
     * @param requestCode 请求码
     */
    protected void cancelSingle(int requestCode) {
        // Cancelling is gated on dismissLoading returning true, so when no dialog is showing, for
        // example after a request with an empty description, the task keeps running and its entry
        // stays.
        if (dismissLoading()) {
            MyAsyncTask task = taskMap.get(requestCode);
            // Finished tasks are left alone; a cancelled AsyncTask gets onCancelled instead of
            // onPostExecute, so networkCallBack is not called for it.
            if (task != null && task.getStatus() != AsyncTask.Status.FINISHED) {
                task.cancel(true);
            }
            taskMap.remove(requestCode);
        }
    }

    /**
     * 取消全部请求
     */
    protected void cancelAll() {
        // Closes the dialog and cancels every task whether or not a dialog was showing. Entries
        // stay in taskMap after cancelling.
        dismissLoading();
        // Each unfinished tracked task is cancelled; as with cancelSingle, none of them will reach
        // networkCallBack afterwards.
        for (Integer key : taskMap.keySet()) {
            MyAsyncTask task = taskMap.get(key);
            if (task != null && task.getStatus() != AsyncTask.Status.FINISHED) {
                task.cancel(true);
            }
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        // Tasks are cancelled before the screen leaves, so no MyAsyncTask result is delivered to a
        // finishing activity.
        cancelAll();
        dismissLoading();
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Repeats the back-press teardown for exits that never pass through onBackPressed, such as
        // a finish() called from code.
        cancelAll();
        dismissLoading();
        super.onDestroy();
    }

    /**
     * 异步网络请求
     */
    protected class MyAsyncTask extends AsyncTask<Void, Void, AsyncTaskMessage> {

        /**
         * A null or empty value means this task shows no dialog.
         */
        private String progressDesc;

        private int requestCode;

        /**
         * Compared against REQUEST_TYPE_POST and REQUEST_TYPE_GET; any other value skips the
         * network call, so the result is null and an error string is reported.
         */
        private int requestType;

        private String url;

        private String params;

        /**
         * Null selects NetUtil.post and non-null selects NetUtil.postWithFile, but only for POST
         * tasks.
         */
        private File file;


        /**
         * Each constructor fills a prefix of the fields; params and file stay null when they are
         * not passed.
         */
        public MyAsyncTask(int requestCode, String progressDesc,
                           int requestType, String url) {
            super();
            this.requestCode = requestCode;
            this.progressDesc = progressDesc;
            this.requestType = requestType;
            this.url = url;
        }

        public MyAsyncTask(int requestCode, String progressDesc,
                           int requestType, String url, String params) {
            super();
            this.requestCode = requestCode;
            this.progressDesc = progressDesc;
            this.requestType = requestType;
            this.url = url;
            this.params = params;
        }


        public MyAsyncTask(int requestCode, String progressDesc,
                           int requestType, String url, String params, File file) {
            super();
            this.requestCode = requestCode;
            this.progressDesc = progressDesc;
            this.requestType = requestType;
            this.url = url;
            this.params = params;
            this.file = file;
        }

        @Override
        protected void onPreExecute() {
            // Same lazy create-or-reshow rule as showLoading, run on the main thread before the
            // background work.
            if (progressDesc != null && !"".equals(progressDesc)) {
                if (mProgressDialog == null)
                    mProgressDialog = UIUtil.showProgressDialog(mContext, mProgressDialog, progressDesc);
                else mProgressDialog.show();
            }
        }

        @Override
        protected AsyncTaskMessage doInBackground(Void... arg0) {
            // requestCode is set first so that error results can still be routed by the subclass.
            AsyncTaskMessage message = new AsyncTaskMessage();
            message.requestCode = requestCode;
            byte[] resultByte = null;
            try {
                // When offline no request is made, resultByte stays null, and the null branch
                // below reports the network error string.
                if (NetUtil.netIsConnect()) {
                    if (requestType == REQUEST_TYPE_POST) {
                        if (file == null) {
                            resultByte = NetUtil.post(url, params);
                        } else {
                            resultByte = NetUtil.postWithFile(url, params, file);
                        }
                    } else if (requestType == REQUEST_TYPE_GET) {
                        resultByte = NetUtil.get(url);
                    }
                }
                // Checked straight after the blocking call, so a task cancelled while it waited
                // stops before any parsing.
                if (isCancelled()) {
                    return null;
                }

                MyLogUtil.i("resultByte " + resultByte);

                if (resultByte != null) {
                    // The body is decoded with the platform default charset, which on Android is
                    // UTF-8.
                    String result = new String(resultByte);
                    JSONObject jsonObject = new JSONObject(result);
                    // Codes map to message.what as 200→1, 201→2, 202→3, 203 and 205→4, and
                    // 400→400, with Body copied as a string when present; for example
                    // {"Code":201,"Body":"x"} gives what 2 and result "x". A body without a "Code"
                    // key throws and ends in the catch below.
                    if (jsonObject.getInt("Code") == 200) {
                        message.what = 1;
                        if (jsonObject.has("Body"))
                            message.result = jsonObject.getString("Body");
                    } else if (jsonObject.getInt("Code") == 201) {
                        message.what = 2;
                        if (jsonObject.has("Body"))
                            message.result = jsonObject.getString("Body");
                    } else if (jsonObject.getInt("Code") == 202) {
                        message.what = 3;
                        if (jsonObject.has("Body"))
                            message.result = jsonObject.getString("Body");
                    } else if (jsonObject.getInt("Code") == 203) {
                        message.what = 4;
                        if (jsonObject.has("Body"))
                            message.result = jsonObject.getString("Body");
                    } else if (jsonObject.getInt("Code") == 205) {
                        message.what = 4;
                        if (jsonObject.has("Body"))
                            message.result = jsonObject.getString("Body");
                    } else if (jsonObject.getInt("Code") == 400) {
                        message.what = 400;
                        if (jsonObject.has("Body"))
                            message.result = jsonObject.getString("Body");
                    } else {
                        // Any other code is reported as an error, using the server's Message text
                        // if present and otherwise the generic data_err string.
                        if (jsonObject.has("Message"))
                            message.error = jsonObject.getString("Message");
                        else message.error = getString(R.string.data_err);
                    }
                } else {
                    // Connectivity is checked again: no bytes while online gives data_err, while
                    // being offline gives error_net.
                    if (NetUtil.netIsConnect()) {
                        message.error = getString(R.string.data_err);
                    } else {
                        message.error = getString(R.string.error_net);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Any exception, whether from I/O, a non-JSON body or a missing key, becomes
                // error_data; what is not set on this path.
                message.error = getString(R.string.error_data);
            }

            // This second check covers cancellation during parsing; from then on AsyncTask runs
            // onCancelled rather than onPostExecute.
            if (isCancelled()) {
                return null;
            }
            return message;
        }

        @Override
        protected void onPostExecute(AsyncTaskMessage result) {
            // Runs on the main thread and closes the shared dialog even if other requests are
            // still pending, then passes the message to the subclass.
            dismissLoading();
            networkCallBack(result);
        }
    }


    /**
     * 关闭加载Dialog
     */
    public boolean dismissLoading() {
        // Returns true only when a showing dialog was actually closed; the instance is kept so
        // showLoading can reuse it.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
            return true;
        }
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The detector's return value is ignored and the event always continues to normal
        // dispatch, so views still receive every touch.
        gestureDetector.onTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }
}
