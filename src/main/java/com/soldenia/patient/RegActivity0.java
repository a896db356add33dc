/*
 * Shows a web page whose URL comes from the "i13" extra and whose title comes from "i14". The
 * WebView has zoom, a wide viewport and JavaScript turned on, and caching turned off. Depending on
 * the "i7" extra, the screen also reads the extras "i1", "i9" and "i10" into fields. Links
 * starting with tel: are handed to the system through an ACTION_VIEW intent instead of being
 * loaded. The back key steps through the WebView's history before it leaves the screen.
 */
package com.soldenia.patient;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.soldenia.patient.domain.AsyncTaskMessage;
import com.soldenia.patient.domain.MessagePanDuan;
import com.soldenia.patient.domain.MessagePanDuan2;
import com.soldenia.patient.domain.ZhuanjiaDetailItem;
import com.soldenia.patient.domain.ZhuanjiaListItem;
import com.soldenia.patient.model.IAlertDialogButtonListenerTel;
import com.soldenia.patient.ui.base.BaseNetWorkActivity;
import com.soldenia.patient.ui.view.dialog.MaterialProgressDialog2;
import com.soldenia.patient.utils.LogUtil;

@SuppressLint("SetJavaScriptEnabled")
public class RegActivity0 extends BaseNetWorkActivity {
	private LinearLayout lltelephone;
	private ZhuanjiaListItem listItem;
	private ZhuanjiaDetailItem detailItem;
	private MessagePanDuan2 messagePanDuan2;
	private MessagePanDuan messagePanDuan;
	private String name_title;
	
	RelativeLayout rl_img;
	TextView tv_tel;
	private WebView webView;
	private String url;
	private String tips_content;
	String from;
	private MaterialProgressDialog2 dialog;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register0);
		initUI();
	}
	private void initUI() {
		// getExtras() is used without a null check, so the starting intent must carry extras. When
		// ResetPwdActivity starts this screen it sets only "i13" and "i14", so from is null and
		// neither branch below runs.
		from = getIntent().getExtras().getString("i7");
		if("ZhuanjiaDetailActivity1".equals(from)){
			messagePanDuan2 = (MessagePanDuan2) getIntent().getExtras().getSerializable("i1");
			detailItem = (ZhuanjiaDetailItem) getIntent().getExtras().getSerializable("i9");
			tips_content = getIntent().getExtras().getString("i10");
		}else if("ZhuanjiaActivity".equals(from)){
			messagePanDuan2 = (MessagePanDuan2) getIntent().getExtras().getSerializable("i1");
			listItem = (ZhuanjiaListItem) getIntent().getExtras().getSerializable("i9");
			tips_content = getIntent().getExtras().getString("i10");
		}
		name_title = getIntent().getExtras().getString("i14");
		initTitleBarWithImgBtn(name_title, null);

		rl_img = (RelativeLayout) findViewById(R.id.rl_img);
		tv_tel = (TextView) findViewById(R.id.num);
		
		rl_img = (RelativeLayout) findViewById(R.id.rl_img);
		lltelephone = (LinearLayout) findViewById(R.id.lltelephone);
		
		lltelephone.setOnClickListener(new RegActivity0TelClickListener(this));
		
		webView = (WebView) findViewById(R.id.id_webview);

		url = getIntent().getExtras().getString("i13");
		webView.loadUrl(url);
	

		//滚动条加载样式
		webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
		webView.requestFocus();

		WebSettings webSettings = webView.getSettings();
		
		webSettings.setSupportZoom(true);      //支持缩放
		webSettings.setBuiltInZoomControls(true);
		webSettings.setDisplayZoomControls(false);
		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setJavaScriptEnabled(true);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);    //默认为false
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		webView.setWebViewClient(new RegActivity0WebViewClient(this) {

			// Returning true means the WebView never loads a URL itself from this path. A tel:
			// link goes to whichever app handles ACTION_VIEW, and every other URL goes to the
			// RegActivity0WebViewClient superclass method, whose return value is discarded.
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				if(url.startsWith("tel:")){  //开始拨打电话
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
					startActivity(intent);
				}else {
					super.shouldOverrideUrlLoading(view, url);
				}
				return true;
			}
		});

	}
	/**
	 * Each back press moves one page back in the WebView history, and the screen closes only when
	 * there is no earlier page.
	 */
	@Override
	public void onBackPressed() {
		// 如果Webview 正在显示网页，先退回到上一级网页，如果没有，退出
		if (webView.canGoBack())
			webView.goBack();
		else 
			super.onBackPressed();
	}
	
	/**
	 * Posts {"body":{"pageIndex":code},"header":MainActivity.headerString} as request code 1, with
	 * an empty progress message and an empty URL. For code 2 the body is {"pageIndex":2}. Any
	 * exception is printed and dropped.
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

	/**
	 * Builds a tel: URI from the given number, for example "tel:" + "12345", and starts
	 * ACTION_CALL. This dials at once rather than opening the dialer, and it needs the CALL_PHONE
	 * permission.
	 */
	IAlertDialogButtonListenerTel listener = new IAlertDialogButtonListenerTel() {
		@Override
		public void onClick(String tel) {
			Intent phoneintent = new Intent("android.intent.action.CALL",
					android.net.Uri.parse("tel:" + tel));
			LogUtil.v(tel);
			startActivity(phoneintent);
		}

	};

}
