/*
 * Shows the page named by the "i13" extra under the title from "i14", in a WebView with zoom, a
 * wide viewport and JavaScript on, and caching off. The back key is caught in dispatchKeyEvent,
 * which steps back through the page history and closes the screen once no earlier page is left.
 */
package com.soldenia.patient;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.google.gson.JsonObject;
import com.soldenia.patient.domain.AsyncTaskMessage;
import com.soldenia.patient.ui.base.BaseNetWorkActivity;
import com.soldenia.patient.utils.MyLogUtil;

@SuppressLint("SetJavaScriptEnabled")
public class RegActivity00 extends BaseNetWorkActivity {
	private String name_title;
	RelativeLayout rl_img;
	private WebView webView;
	private String url;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register00);
		initUI();
	}
	private void initUI() {
		name_title = getIntent().getExtras().getString("i14");
		initTitleBarWithImgBtn(name_title, null);
		webView = (WebView) findViewById(R.id.id_webview);
		rl_img = (RelativeLayout) findViewById(R.id.rl_img);
		webView.requestFocus();
		url = getIntent().getExtras().getString("i13");
		MyLogUtil.v("myURL->", url);
		WebSettings webSettings = webView.getSettings();
		webSettings.setSupportZoom(true);
		webSettings.setBuiltInZoomControls(true);
		webSettings.setDisplayZoomControls(false);
		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);  // 默认为false
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE); //不使用缓存
        
        webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);//滚动条加载样式
        
		webView.loadUrl(url);
		webView.setWebViewClient(new RegActivity00WebViewClient(this));
		webView.setWebChromeClient(new WebChromeClient() {

			@Override
			public void onProgressChanged(WebView view, int newProgress) {
			}

		});
	}
	/**
	 * Only the first down event of the back key is handled here. A repeat count of 0 skips
	 * auto-repeat while the key is held, and up events and all other keys go to super. Both
	 * branches return true, so the event is consumed either way.
	 */
	@Override  
	public boolean dispatchKeyEvent(KeyEvent event) {
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN
				&& event.getRepeatCount() == 0) {
			if (webView.canGoBack()) { // 表示按返回键
				// 时的操作
				webView.goBack(); // 后退
				return true;
			}else {
				finish();
				return true;
			}
		}
		return super.dispatchKeyEvent(event);
	}
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	/**
	 * Posts a body holding pageIndex, together with the shared MainActivity header, as request
	 * code 1 with empty progress text and an empty URL. Failures are only printed.
	 */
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
}
