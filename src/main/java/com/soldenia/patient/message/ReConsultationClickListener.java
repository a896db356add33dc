/*
 * Starts ReConsultationCaseActivity from a MessageFzCase message. It passes the case id parsed
 * from the message url, plus the department and display names of the conversation user that
 * MessageListPostListener stored on MessageView.
 */
package com.soldenia.patient.message;

import android.content.Intent;
import android.view.View;

import com.soldenia.patient.domain.ConversationUser;
import com.soldenia.patient.utils.ToastUtil;
import com.zennelor.ReConsultationCaseActivity;

class ReConsultationClickListener implements View.OnClickListener {
    final MessageFzCase messageFzCase;

    ReConsultationClickListener(MessageFzCase messageFzCase) {
        this.messageFzCase = messageFzCase;
    }

    @Override
    public void onClick(View v) {
        // A null bean, or a null or empty url, shows a toast and starts nothing.
        if (messageFzCase.messageBean == null || messageFzCase.messageBean.getUrl() == null || messageFzCase.messageBean.getUrl().equals("")) {
            ToastUtil.showToastShort("获取病例列表失败");
            return;
        }
        ConversationUser user = MessageView.conversationUser;
        Intent intent = new Intent(messageFzCase.mContext, ReConsultationCaseActivity.class);
        // The url must hold a decimal integer, since Integer.valueOf throws on anything else; the
        // id is sent as an Integer under i1.
        intent.putExtra("i1", Integer.valueOf(messageFzCase.messageBean.getUrl()));
        intent.putExtra("i9", user.getDepartmentName());
        intent.putExtra("i10", user.getDisplayName());
        messageFzCase.mContext.startActivity(intent);
    }
}
