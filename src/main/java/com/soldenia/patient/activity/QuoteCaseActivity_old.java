/*
 * Displays the prepared view of a QuoteCaseActivityMgr that another screen stored through
 * DataUtils before starting this activity. The manager's context is pointed at this activity
 * before its view becomes the content. If nothing was stored, the activity finishes at once and
 * skips initUI.
 */
package com.soldenia.patient.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.soldenia.patient.R;
import com.soldenia.patient.ui.base.BaseActivity;
import com.soldenia.patient.utils.DataUtils;
import com.soldenia.patient.views.QuoteCaseActivityMgr;

public class QuoteCaseActivity_old extends BaseActivity implements View.OnClickListener {

    Button btn_left;
    QuoteCaseActivityMgr quoteCaseActivityMgr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //先获得传过来的数据
        quoteCaseActivityMgr = (QuoteCaseActivityMgr) DataUtils.getTransferData();
        // The early return matters: initUI searches the content set here for the back button, so
        // it must not run when there is no content.
        if (quoteCaseActivityMgr != null) {
            quoteCaseActivityMgr.context = this;
            setContentView(quoteCaseActivityMgr.view);
        } else {
            finish();
            return;
        }

        initUI();

    }

    private void initUI() {
        initTitleBarWithStringBtn("引用病例", null);

        // The button is labelled from R.string.fh, and clicking it only finishes the activity.
        btn_left = (Button) findViewById(R.id.image_back);
        btn_left.setText(getResources().getString(R.string.fh));
        btn_left.setVisibility(View.VISIBLE);
        btn_left.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_back:
                finish();
                break;

            default:
                break;
        }
    }
}
