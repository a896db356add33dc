/*
 * Opens a case from a case message: a click reads a case id from the message's url and asks
 * ConsultationApi for that case. The reply goes to a CaseDetailPostListener, which opens the
 * detail screen.
 */
package com.soldenia.patient.message;

import android.view.View;

import com.soldenia.patient.apis.ConsultationApi;
import com.soldenia.patient.utils.ToastUtil;

class CaseDetailClickListener implements View.OnClickListener {
    final MessageCase messageCase;

    CaseDetailClickListener(MessageCase messageCase) {
        this.messageCase = messageCase;
    }

    @Override
    public void onClick(View v) {
        // A null bean, or a null or empty url, shows a short toast and stops before any request is
        // sent.
        if (messageCase.messageBean == null || messageCase.messageBean.getUrl() == null || messageCase.messageBean.getUrl().equals("")) {
            ToastUtil.showToastShort("获取病例失败");
            return;
        }
        ConsultationApi api = new ConsultationApi(messageCase.mContext);
        // The url must hold a decimal integer, since Integer.parseInt throws on anything else.
        api.getCaseByCaseId(Integer.parseInt(messageCase.messageBean.getUrl()), new CaseDetailPostListener(this));
    }
}
