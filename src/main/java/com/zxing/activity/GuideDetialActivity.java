/*
 * Shows a guide web page whose title and address arrive as intent extras, and lets the user share
 * that address. onCreate sets the layout and initialises ShareSDK before initUI. initUI reads "i9"
 * as the title and "i1" as the URL into fields that showShare later reuses as the share text and
 * link. It opens a translucent progress dialog, starts loading the page and attaches web view and
 * chrome clients built from this activity. The title bar's right button becomes a share button
 * handled in onClick.
 */
package com.zxing.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RelativeLayout;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.soldenia.patient.R;
import com.soldenia.patient.domain.AsyncTaskMessage;
import com.soldenia.patient.ui.base.BaseNetWorkActivity;

/**
 * 就医指南
 */
@SuppressLint("SetJavaScriptEnabled")
public class GuideDetialActivity extends BaseNetWorkActivity implements View.OnClickListener {
	private WebView webview_guide;
	private String url;
	private String title = "";
	RelativeLayout rl_img;
	Dialog lDialog;
	private String guideName;
	private Button btn_right;

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.activity_guidedetial_webview);
		ShareSDK.initSDK(this);
		initUI();
	}

	private void initUI() {
		// getExtras returns null when the intent carries no extras, so this screen must be started
		// with both "i9" and "i1".
		Bundle bundle =  getIntent().getExtras(); 
		guideName = bundle.getString("i9");
		initTitleBarWithImgBtn(guideName, null);
		
		btn_right = (Button) findViewById(R.id.bar_right_btn);
        btn_right.setVisibility(View.VISIBLE);
        btn_right.setText("分享");
        btn_right.setOnClickListener(this);
		
		url = getIntent().getExtras().getString("i1");
		rl_img = (RelativeLayout) findViewById(R.id.rl_img);
		webview_guide = (WebView) findViewById(R.id.webview_guide);
		View mView = LayoutInflater.from(this).inflate(R.layout.activity_dialog_progress_tz, null);
		lDialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);
		lDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Touching outside dismisses the progress dialog, so the user can drop it without waiting
		// for the page.
		lDialog.setCanceledOnTouchOutside(true);
		lDialog.setContentView(mView);
		lDialog.show();
		webview_guide.loadUrl(url);
		WebSettings webSettings = webview_guide.getSettings();
		webSettings.setSupportZoom(true);
		webSettings.setBuiltInZoomControls(true);//启用缩放
		webSettings.setDisplayZoomControls(false);
		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true);  //缩放至屏幕大小
		// JavaScript is on, including opening windows from scripts, and with caching off every
		// visit fetches the page afresh.
		webSettings.setJavaScriptEnabled(true);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true); //支持通过JS打开新窗口
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE); // 不使用缓存
		webview_guide.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

		webview_guide.setWebViewClient(new GuideWebViewClient(this));

		webview_guide.setWebChromeClient(new GuideDetialWebChromeClient(this));
	}

	/**
	 * This screen starts no requests of its own, so the override does nothing.
	 */
	@Override
	protected void networkCallBack(AsyncTaskMessage asyncTaskMessage) {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.bar_right_btn:
				showShare();
				break;
			default:
				break;
		}
	}
	/**
	 * The page URL serves as link, title link and site link, the guide name as the text and the
	 * app name as the site name.
	 */
	private void showShare() {
		 OnekeyShare oks = new OnekeyShare();
		 //关闭sso授权
		 oks.disableSSOWhenAuthorize(); 

		 oks.setUrl(url);
		 // 标题
		 oks.setTitle("分享");
		 // 标题的网络链接
		 oks.setTitleUrl(url);
		 // 分享文本
		 oks.setText(guideName);
		 // 网络图片地址
		 oks.setImageUrl("http://p19.qhimg.com/t01dd09979aa0e8f4a9.png");

		 oks.setUrl(url);
		 // 评论
		 oks.setComment("评论文本");
		 // 分享此内容的网站名称
		 oks.setSite(getString(R.string.app_name));
		 // 分享此内容的网站地址
		 oks.setSiteUrl(url);

		// 启动分享GUI
		 oks.show(this);
		 }

}
