/*
 * Shows an add-quote bar whose button either warns with a long toast when there are no cases, or
 * opens QuoteCaseActivity_old. For the latter it first stores a QuoteCaseActivityMgr built from
 * cases and quoteCaseLisenter through DataUtils.setTransferData.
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

public class QuoteCaseMgr2 implements View.OnClickListener {
    Dialog dialog = null;
    public Context context;
    public View view;
    private Button btnQuoteCase;
    public List<CaseModelD> cases;
    public QuoteCaseActivityMgr.QuoteCaseLisenter quoteCaseLisenter;

    public QuoteCaseMgr2(Context context) {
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
            // Both fields are read on each tap, so the caller may fill cases and quoteCaseLisenter
            // at any point before the button is pressed.
            if (cases == null || cases.size() == 0) {
                ToastUtil.showToastLong("没有可引用的病例");
            } else {
                QuoteCaseActivityMgr mgr = new QuoteCaseActivityMgr(context);
                mgr.setData(cases);
                mgr.quoteCaseLisenter = quoteCaseLisenter;
                Intent intent = new Intent(context,QuoteCaseActivity_old.class);
                // The list manager is stored before startActivity, and through DataUtils rather
                // than as an Intent extra.
                DataUtils.setTransferData(mgr);
                context.startActivity(intent);
            }

        }
    }

}
