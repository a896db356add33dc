/*
 * Shows one case, placed by a caller in the static caseModelD field before starting this activity,
 * inside a MessageView together with the current user's head image. The static field is cleared in
 * onDestroy only when the activity is really finishing, so a recreation can still read it.
 */
package com.soldenia.patient.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.soldenia.patient.R;
import com.soldenia.patient.domain.CaseModelD;
import com.soldenia.patient.message.MessageView;
import com.soldenia.patient.ui.base.BaseActivity;
import com.soldenia.patient.utils.CacheUtil;

public class ShowCaseActivity extends BaseActivity implements View.OnClickListener {
    Button btn_left;
    /**
     * A static hand-off slot: a caller assigns it before starting this activity, and onCreate
     * reads it.
     */
    public static CaseModelD caseModelD;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MessageView messageView;
        messageView = new MessageView(0);
        messageView.init(this);
        messageView.showCase(CacheUtil.getUser().getHeadImageUrl(),caseModelD);
        this.setContentView(messageView.getView());
        initUI();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // isFinishing is false when the system destroys the activity to recreate it. The case
        // therefore survives recreation and is dropped only on a real exit.
        if (isFinishing()) {
            caseModelD=null;
        }
    }

    private void initUI() {
        initTitleBarWithStringBtn("病例", null);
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
