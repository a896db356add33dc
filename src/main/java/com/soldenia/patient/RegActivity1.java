/*
 * Shows the page named by the "i13" extra under the "i14" title, and covers the screen with a
 * translucent loading dialog until the WebView reports full progress. At the same time it posts to
 * the common/about endpoint and puts the first half of the reply into the phone number view.
 * Tapping the telephone row opens a phone dialog with whatever that view holds at that moment, and
 * the dialog's button is wired to the listener field.
 */
package com.soldenia.patient;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.google.gson.JsonObject;
import com.soldenia.patient.domain.AsyncTaskMessage;
import com.soldenia.patient.model.IAlertDialogButtonListenerTel2;
import com.soldenia.patient.ui.base.BaseNetWorkActivity;
import com.soldenia.patient.ui.view.dialog.MaterialProgressDialog;
import com.soldenia.patient.utils.DialogUtil;
import com.soldenia.patient.utils.VolleyUtils;

@SuppressLint("SetJavaScriptEnabled")
public class RegActivity1 extends BaseNetWorkActivity {
	private Dialog mConnectServerDialog;
	private LinearLayout lltelephone;

	private TextView tv_tel;

	private String name_title;

	RelativeLayout rl_img, rl_img2;

	WebView webView;
	String url;
	MaterialProgressDialog dialog;
	Dialog lDialog;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register1);
		initUI();
		// Runs after initUI, so tv_tel is already bound when the response callback writes to it.
		doNetWorkGet();
	}

	private void doNetWorkGet() {
		VolleyUtils.StringPost("https://api.health-app.example/v1/common/about", new VolleyUtils.VolleyCallBlack() {

			@Override
			public void onResponse(AsyncTaskMessage response) {
				String result = response.result;
				// The reply is cut at half its length using integer division. A 22-character
				// result keeps characters 0 to 10, and a 23-character result also keeps 11
				// characters. A null result would throw a NullPointerException on length().
				int a = result.length();
				//取得电话的长度然后半段处理
				int b = a / 2;
				String telString = result.substring(0, b);

				tv_tel.setText(telString);
				// Queues message 1 on mHandler after one second. If the page finishes first,
				// removeCallbacksAndMessages(null) in onProgressChanged clears it.
				mHandler.sendEmptyMessageDelayed(1, 1000);
			}

			@Override
			public void onErrorResponse(AsyncTaskMessage error) {
			}

		});
	}

	final void initUI() {
		//取得都过来的服务器的地址
		url = getIntent().getExtras().getString("i13");
		//取得接收的标题
		name_title = getIntent().getExtras().getString("i14");
		initTitleBarWithImgBtn(name_title, null);

		rl_img = (RelativeLayout) findViewById(R.id.rl_img);
		rl_img2 = (RelativeLayout) findViewById(R.id.rl_img2);
		tv_tel = (TextView) findViewById(R.id.num);

		rl_img = (RelativeLayout) findViewById(R.id.rl_img);
		lltelephone = (LinearLayout) findViewById(R.id.lltelephone);

		lltelephone.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// tv_tel is read at click time, so before the about request returns the dialog
				// gets whatever text the layout gives that view.
				DialogUtil.showDialogTelephone2(mContext, -1, tv_tel.getText().toString(), listener);
			}
		});

		webView = (WebView) findViewById(R.id.id_ar_webview);

		//加载显示正在加载的提示

		   View view_progess = LayoutInflater.from(RegActivity1.this).inflate(R.layout.activity_dialog_progress_tz, null);
			// A full-screen translucent dialog with no title holds the loading view. Touching
			// outside its content dismisses it early.
			lDialog = new Dialog(RegActivity1.this, android.R.style.Theme_Translucent_NoTitleBar);
			lDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			lDialog.setCanceledOnTouchOutside(true);
			lDialog.setContentView(view_progess);
			lDialog.show();

		
		//服务地址
		Log.i("------RegActivity-----", "url:" + url);
		// 加载服务条款的url
		webView.loadUrl(url);		

		webView.setWebViewClient(new RegActivity1WebViewClient(this));

		WebSettings webSettings = webView.getSettings();

		// 支持缩放
		webSettings.setSupportZoom(true);
		// 启用内置缩放功能
		webSettings.setBuiltInZoomControls(true);
		webSettings.setDisplayZoomControls(false);
		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setJavaScriptEnabled(true);
		
		// 滚动条加载样式
		webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
		// 不缓存内容
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		
		webView.setWebChromeClient(new WebChromeClient() {

			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				// When progress reaches 100, the loading dialog closes and every pending callback
				// and message on mHandler is dropped.
				if(newProgress==100 ){    //加载完成后关闭提示
					lDialog.dismiss();
					mHandler.removeCallbacksAndMessages(null); 
				}
			}

		});

	}

	public void doNetWork(int code) {
		try {
			// 构造协议数据
			JsonObject body = new JsonObject();
			body.addProperty("pageIndex", code);
			JsonObject json = new JsonObject();
			json.add("body", body);
			json.add("header", MainActivity.headerString);
			requestPostAsyncRequest(1, "", "", json.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void networkCallBack(AsyncTaskMessage msg) {
		switch (msg.requestCode) {
		case 1:
			if (msg.what == 1) {
			}
			break;

		default:
			break;
		}
	}

	/**
	 * 创建当前handler的数据
	 */
	private final int START_PROGRESS = 1000;
	/**
	 * Created without a Looper argument, so it is bound to the thread that constructs the
	 * activity.
	 */
	private Handler mHandler = new Handler(){
		@Override
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case START_PROGRESS:
				break;
			default:
				break;
			}
		}
	};

	/**
	 * 自定义对话框的 按钮监听事件
	 */
	IAlertDialogButtonListenerTel2 listener = new RegActivity1CallListener(this);

}
