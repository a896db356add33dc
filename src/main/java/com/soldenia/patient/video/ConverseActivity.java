/*
 * Abstract base for call screens. On creation it sends the volume keys to the ring stream, listens
 * for phone state so that a ringing phone call is ended through the telephony service, wakes the
 * screen and disables the keyguard. onDestroy stops listening, releases both locks and cancels
 * requests. Subclasses start network work through the request methods, which run a MyAsyncTask,
 * keep it in taskMap under its request code and hand the parsed reply to networkCallBack on the
 * main thread. Every touch is also fed to a swipe gesture detector.
 */
package com.soldenia.patient.video;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.KeyguardManager;
import android.app.KeyguardManager.KeyguardLock;
import android.content.Context;
import android.media.AudioManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.PowerManager;
import android.os.PowerManager.WakeLock;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.android.internal.telephony.ITelephony;
import com.soldenia.patient.R;
import com.soldenia.patient.domain.AsyncTaskMessage;
import com.soldenia.patient.ui.view.dialog.MaterialProgressDialog;
import com.soldenia.patient.utils.MyLogUtil;
import com.soldenia.patient.utils.NetUtil;
import com.soldenia.patient.utils.UIUtil;

import java.io.File;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

public abstract class ConverseActivity extends Activity{
    
	protected Context mContext;
    /**
     * Request codes for subclasses. They are the keys of taskMap and come back in
     * AsyncTaskMessage.requestCode.
     */
    protected static final int REQUEST_CODE_1 = 1;
    protected static final int REQUEST_CODE_2 = 2;
    protected static final int REQUEST_CODE_3 = 3;
    protected static final int REQUEST_CODE_4 = 4;
    protected static final int REQUEST_CODE_5 = 5;
    protected static final int REQUEST_CODE_6 = 6;
    protected static final int REQUEST_CODE_7 = 7;
    protected static final int REQUEST_CODE_8 = 8;
    protected static final int REQUEST_CODE_9 = 9;
    protected static final int REQUEST_CODE_10 = 10;
    protected static final int REQUEST_CODE_11 = 11;
    protected static final int REQUEST_CODE_12 = 12;
    protected static final int REQUEST_CODE_13 = 13;
    
    public static final String TAG = "BaseNetWorkActivity";
    /**
     * These Integer constants are unboxed when compared with the int requestType in MyAsyncTask,
     * so the comparison is numeric.
     */
    private static final Integer REQUEST_TYPE_POST = 1;
    private static final Integer REQUEST_TYPE_GET = 2;

    protected MaterialProgressDialog mProgressDialog;

	/**
	 * One entry per request code. Starting a second request with the same code replaces the entry
	 * without cancelling the earlier task.
	 */
	@SuppressLint("UseSparseArrays")
	protected HashMap<Integer, MyAsyncTask> taskMap = new HashMap<Integer, MyAsyncTask>();


    /**
     * Called on the main thread with the message built by doInBackground.
     */
    protected abstract void networkCallBack(AsyncTaskMessage msg);
	public GestureDetector gestureDetector=new GestureDetector(new SwipeBackGestureListener(this));
	private WakeLock mWakeLock;
    
    private KeyguardManager mKeyguardManager = null;
    private KeyguardLock mKeyguardLock = null;
	private TelephonyManager telMgr;
	private IncomingCallMonitor mIncomingCallMonitor;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	// While this activity is in front, the hardware volume keys change the ring volume.
    	setVolumeControlStream(AudioManager.STREAM_RING);
    	addTelophonyManagerListener();
    	// initProwerManager has to run before enterIncallMode, which uses the wake lock and
    	// keyguard manager it creates.
    	initProwerManager();
		mContext = this;
		enterIncallMode();
		super.onCreate(savedInstanceState);
	}
    
    @Override
    protected void onDestroy() {
    	// Undoes the work of onCreate, then cancels any unfinished requests and closes the loading
    	// dialog.
    	cancalTelophonyManagerListener();
    	releaseWakeLock();
        cancelAll();
        dismissLoading();
        super.onDestroy();
	}
    
    /**
     * Reacts only to the ringing state. It reads the hidden getITelephony method of the
     * TelephonyManager by reflection and calls endCall on the result. Any failure is printed and
     * ignored, and the call keeps ringing.
     */
    class IncomingCallMonitor extends PhoneStateListener {
        
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            switch (state) {
                case TelephonyManager.CALL_STATE_RINGING:
                	TelephonyManager tManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
                    try {
                        // getDeclaredMethod finds only methods declared on this exact runtime
                        // class, not inherited ones.
                        Class c = Class.forName(tManager.getClass().getName());
                        Method m = c.getDeclaredMethod("getITelephony");
                        m.setAccessible(true);
                        ITelephony iTel = (ITelephony)m.invoke(tManager);
                        ITelephony.class.getMethod("endCall").invoke(iTel);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
            }
        }
    }
	
    private void addTelophonyManagerListener(){
    	// The null check means the listener is registered at most once per activity instance.
    	if(telMgr==null){
    		telMgr = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            mIncomingCallMonitor = new IncomingCallMonitor();
            telMgr.listen(mIncomingCallMonitor, PhoneStateListener.LISTEN_CALL_STATE);
    	}
    }
    
    private void cancalTelophonyManagerListener(){
		// LISTEN_NONE stops all callbacks to the monitor.
		if(telMgr!=null&&mIncomingCallMonitor!=null) telMgr.listen(mIncomingCallMonitor,PhoneStateListener.LISTEN_NONE);
    }
    
    @SuppressWarnings("deprecation")
	private void initProwerManager(){
		PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // ACQUIRE_CAUSES_WAKEUP makes acquiring this lock turn the screen on, and
        // SCREEN_DIM_WAKE_LOCK keeps it on, possibly dimmed. The tag includes the concrete class
        // name.
        mWakeLock = pm.newWakeLock(
                PowerManager.SCREEN_DIM_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP,
                "CALL_ACTIVITY#" + getClass().getName());
        
        mKeyguardManager = (KeyguardManager) getSystemService(KEYGUARD_SERVICE);
	}
    
    @SuppressWarnings("deprecation")
	private void enterIncallMode() {
		// Wake locks are reference counted by default, so the held check keeps one acquire matched
		// to the single release in releaseWakeLock.
		if (!mWakeLock.isHeld()) {
			mWakeLock.acquire();
		}
		// A new keyguard lock is made on each call and disabled at once, so the lock screen does
		// not cover the call.
		mKeyguardLock = mKeyguardManager.newKeyguardLock("");
		mKeyguardLock.disableKeyguard();
	}
    
    private void releaseWakeLock(){
		try {
			// The keyguard is re-enabled only while the wake lock is still held. Exceptions here
			// are swallowed so onDestroy can continue.
			if (mWakeLock.isHeld()) {
				if (mKeyguardLock != null) {
					mKeyguardLock.reenableKeyguard();
					mKeyguardLock = null;
				}
				mWakeLock.release();
			}
		} catch (Exception e) {
			//ignore
		}
    }
    
    
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Returns false for every key without calling super, so the default key-up handling never
        // runs in this activity.
        return false;
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	
        switch (keyCode) {
	        // The back key is reported as unhandled and does not reach super.onKeyDown. Every
	        // other key goes to the default handling.
	        case KeyEvent.KEYCODE_BACK:
	            return false;
        }        
        
        return super.onKeyDown(keyCode, event);
    }
    
    
    protected void requestGetAsyncRequest(int requestCode, String progressDesc,	String url) {
    	// The task is started before it is stored, so it is already running when taskMap gets its
    	// entry.
    	MyAsyncTask task = new MyAsyncTask(requestCode, progressDesc, REQUEST_TYPE_GET, url);
        task.execute();
        taskMap.put(requestCode, task);
    }


    protected void requestPostAsyncRequest(int requestCode, String progressDesc,
                                           String url, String params) {
        MyAsyncTask task = new MyAsyncTask(requestCode, progressDesc,
                REQUEST_TYPE_POST, url, params);
        task.execute();
        taskMap.put(requestCode, task);
    }

    protected void requestPostAsyncRequestWithFile(int requestCode, String progressDesc,
                                           String url, String params, File file) {
        // Giving a file makes doInBackground choose NetUtil.postWithFile instead of the plain
        // post.
        MyAsyncTask task = new MyAsyncTask(requestCode, progressDesc,
                REQUEST_TYPE_POST, url, params, file);
        task.execute();
        taskMap.put(requestCode, task);
    }

    /**
     * 根据请求码，取消请求数据
     *
     * @param requestCode
     */
    protected void cancelSingle(int requestCode) {
        // The task is cancelled and removed only when a loading dialog was actually showing.
        // Otherwise the task and its map entry are left alone.
        if (dismissLoading()) {
            MyAsyncTask task = taskMap.get(requestCode);
            if (task != null && task.getStatus() != AsyncTask.Status.FINISHED) {
                task.cancel(true);
            }
            taskMap.remove(requestCode);
        }
    }

    /**
     * 关闭 loading 窗口，取消所有未完成的请求
     */
    protected void cancelAll() {
        // Closes the loading dialog if showing. Entries stay in the map even after their tasks
        // are cancelled.
        dismissLoading();
        {
            Iterator<Integer> iterator = taskMap.keySet().iterator();

            while (iterator.hasNext()) {
                Integer requestCode = iterator.next();
                MyAsyncTask task = taskMap.get(requestCode);
                // Finished tasks are skipped. cancel(true) may interrupt a request that is still
                // running.
                if (task != null && task.getStatus() != AsyncTask.Status.FINISHED) {
                    task.cancel(true);
                }
            }
        }
    }

    /**
     * Runs one request off the main thread and turns the reply into an AsyncTaskMessage. Only the
     * constructor used decides which of params and file are set.
     */
    protected class MyAsyncTask extends AsyncTask<Void, Void, AsyncTaskMessage> {

        private int requestCode;          //请求码
        private String progressDesc;      //进度状态描述
        private int requestType;          //请求类型
        private String url;
        private String params;

        /**
         * Stays null unless the file constructor was used.
         */
        private File file;

        public MyAsyncTask(int requestCode, String progressDesc,
                           int RequestType, String url) {
            super();
            this.requestCode = requestCode;
            this.progressDesc = progressDesc;
            this.requestType = RequestType;
            this.url = url;
        }

        public MyAsyncTask(int requestCode, String progressDesc,
                           int RequestType, String url, String params) {
            super();
            this.requestCode = requestCode;
            this.progressDesc = progressDesc;
            this.requestType = RequestType;
            this.url = url;
            this.params = params;
        }

        public MyAsyncTask(int requestCode, String progressDesc,
                           int RequestType, String url, String params, File file) {
            super();
            this.requestCode = requestCode;
            this.progressDesc = progressDesc;
            this.requestType = RequestType;
            this.url = url;
            this.params = params;
            this.file = file;
        }

        @Override
        protected void onPreExecute() {
            // The loading dialog is shown only for a non-empty description, so passing null or ""
            // runs the request silently.
            if(progressDesc != null && !"".equals(progressDesc)){
                // The first request creates the dialog through UIUtil. Later ones only show the
                // existing dialog again and do not pass progressDesc.
                if(mProgressDialog == null ) {
                    mProgressDialog = UIUtil.showProgressDialog(mContext,
                            mProgressDialog, progressDesc);
                } else {
                    mProgressDialog.show();
                }
            }
        }

        @Override
        protected AsyncTaskMessage doInBackground(Void... params) {
            AsyncTaskMessage msg = null;
            msg = new AsyncTaskMessage();
            // The request code is copied so that the callback can tell the replies apart.
            msg.requestCode = requestCode;

            try {

                byte[] resultByte = null;
                // Without a connection no request is sent, resultByte stays null, and the branch
                // below reports error_net.
                if (NetUtil.netIsConnect()){
                    if (requestType == REQUEST_TYPE_POST ){
                        if(file == null){
                            resultByte = NetUtil.post(url, this.params);
                        } else {
                            resultByte = NetUtil.postWithFile(url, this.params, file);
                        }
                    } else if (requestType == REQUEST_TYPE_GET){
                        resultByte = NetUtil.get(url);
                    }
                }

                // A task cancelled during the request stops here before any parsing.
                if(isCancelled()){
                    return null;
                }
                MyLogUtil.i("resultByte "+resultByte);

                if (resultByte != null) {
                    //将字节转成字符串
                    String str = new String(resultByte);
                    JSONObject json = new JSONObject(new String(resultByte));
                    // Server codes map to what: 200 gives 1, 201 gives 2, 202 gives 3, and both
                    // 203 and 205 give 4. For example {"Code":201,"Body":"x"} gives what 2 and
                    // result "x". Body is copied only when present.
                    if(json.getInt("Code")==200){
                    	msg.what=1;
                    	if(json.has("Body")){
                        	msg.result = json.getString("Body");
                    	}
                    }else if(json.getInt("Code")==201){
                    	msg.what=2;
                        if(json.has("Body")){
                            msg.result = json.getString("Body");
                        }
                    }else if(json.getInt("Code")==202){
                        msg.what=3;
                        if(json.has("Body")){
                            msg.result = json.getString("Body");
                        }
                    }else if(json.getInt("Code")==203){
                        msg.what=4;
                        if(json.has("Body")){
                            msg.result = json.getString("Body");
                        }
                    }else if(json.getInt("Code")==205){
                        msg.what=4;
                        if(json.has("Body")){
                            msg.result = json.getString("Body");
                        }
                    }else{
                        // Any other code leaves what unset here and puts the server's Message, or
                        // the generic data error, into msg.error.
                        if(json.has("Message")) {
                            msg.error = json.getString("Message");
                        } else {
                            msg.error = getString(R.string.data_err);
                        }
                    }
                } else {
                    // A null reply while the connection is still up counts as a data error. A lost
                    // connection counts as a network error.
                    if(NetUtil.netIsConnect()) {
                        msg.error = getString(R.string.data_err);
                    } else {
                        msg.error = getString(R.string.error_net);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Bad JSON, a missing Code field or any other exception becomes the error_data
                // message.
                msg.error = getString(R.string.error_data);
            }
            // Checked again because cancellation may arrive while the reply is being parsed.
            if(isCancelled()) return null;
            return msg;
        }

        @Override
        protected void onPostExecute(AsyncTaskMessage result){
            // AsyncTask does not call onPostExecute for cancelled tasks, so networkCallBack
            // receives only results of tasks that ran to completion.
            dismissLoading();
            networkCallBack(result);
        }

    }

    @Override
    protected void onResume() {
    	super.onResume();
    }

    @Override
    public void onBackPressed() {
        // Pending requests are cancelled before the activity closes, so their callbacks do not
        // run.
        cancelAll();
        dismissLoading();
        super.onBackPressed();
    }

    /**
     *  loading 窗口存在时，进入时返回true
     */
    public boolean dismissLoading(){
        // Returns true only when it actually hid a visible dialog. cancelSingle depends on this.
        if(mProgressDialog != null && mProgressDialog.isShowing()){
            mProgressDialog.dismiss();
            return true;
        }
        return false;
    }
    
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

    	// The detector sees every touch first, but its result is ignored, so normal dispatch
    	// always follows.
    	gestureDetector.onTouchEvent(ev);
    	return super.dispatchTouchEvent(ev);
    }
}
