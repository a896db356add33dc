/*
 * Opens BldetailGeneralActivity for a TuwenMsg case. It sends the message's WenZhen_Id under i1
 * and the TUWEN service key under i9.
 */
package com.soldenia.patient.message;

import android.content.Intent;
import android.view.View;

import com.soldenia.patient.BldetailGeneralActivity;
import com.soldenia.patient.bean.TuwenMsg;
import com.soldenia.patient.constant.ServiceEnum;

class TuwenCaseClickListener implements View.OnClickListener {
    final MessageCase messageCase;
    final TuwenMsg msg;

    TuwenCaseClickListener(MessageCase messageCase, TuwenMsg msg) {
        this.messageCase = messageCase;
        this.msg = msg;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(messageCase.mContext, BldetailGeneralActivity.class);
        // Unlike CaseDetailPostListener, this fetches no case data first and passes only the id.
        intent.putExtra("i1", msg.getWenZhen_Id());
        intent.putExtra("i9", ServiceEnum.TUWEN.getKey());
        messageCase.mContext.startActivity(intent);
    }
}
