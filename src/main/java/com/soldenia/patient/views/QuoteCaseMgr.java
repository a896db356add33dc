/*
 * Inflates the add-quote bar with one button. A tap shows a long toast when cases is null or
 * empty. Otherwise it builds a QuoteCaseActivityMgr over cases with the caller's
 * quoteCaseLisenter, stores it through DataUtils.setTransferData and starts QuoteCaseActivity_old.
 */
package com.soldenia.patient.views;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.soldenia.patient.R;
import com.soldenia.patient.activity.QuoteCaseActivity_old;
import com.soldenia.patient.domain.CaseModelD;
import com.soldenia.patient.utils.DataUtils;
import com.soldenia.patient.utils.ToastUtil;

import java.util.List;

public class QuoteCaseMgr implements View.OnClickListener {
    Dialog dialog = null;
    public Context context;
    public View view;
    private Button btnQuoteCase;
    public List<CaseModelD> cases;
    public QuoteCaseActivityMgr.QuoteCaseLisenter quoteCaseLisenter;

    public QuoteCaseMgr(Context context) {
        this.context = context;
        view = LayoutInflater.from(context)
                .inflate(R.layout.add_quote, null);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(lp);
        btnQuoteCase = (Button) view.findViewById(R.id.btnQuoteCase);
        btnQuoteCase.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == btnQuoteCase) {
            // cases and quoteCaseLisenter are public fields the caller sets; they are read at tap
            // time, not at construction, so setting them any time before the tap works.
            if (cases == null || cases.size() == 0) {
                ToastUtil.showToastLong("没有可引用的病例");
            } else {
                QuoteCaseActivityMgr activityMgrMgr = new QuoteCaseActivityMgr(context);
                activityMgrMgr.setData(cases);
                activityMgrMgr.quoteCaseLisenter = quoteCaseLisenter;
                Intent intent = new Intent(context,QuoteCaseActivity_old.class);
                // The manager travels through DataUtils rather than the Intent, and it is stored
                // before startActivity runs.
                DataUtils.setTransferData(activityMgrMgr);
                context.startActivity(intent);
            }

        }
    }

}
