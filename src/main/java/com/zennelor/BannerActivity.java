/*
 * Shows a web page in a WebView. The URL comes from the launching intent's "i1" string extra and
 * is loaded once at creation, under a title bar with an empty title. Network callbacks are
 * ignored.
 */
package com.zennelor;

import android.os.Bundle;
import android.webkit.WebView;

import com.soldenia.patient.R;
import com.soldenia.patient.domain.AsyncTaskMessage;
import com.soldenia.patient.ui.base.BaseNetWorkActivity;

public class BannerActivity extends BaseNetWorkActivity {



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_banner);
        initUI();
    }

    @Override
    protected void networkCallBack(AsyncTaskMessage msg) {

    }

    private void initUI() {
        initTitleBarWithImgBtn("", null);
        String i1 = getIntent().getStringExtra("i1");
        WebView wv_banner = (WebView) findViewById(R.id.wv_banner);
        // When the "i1" extra is absent, getStringExtra returns null and that is what is passed
        // here.
        wv_banner.loadUrl(i1);
    }
}
