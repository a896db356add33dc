/*
 * Opens the chat screen for one conversation by giving MessageActivity a MessageView built from
 * the Id extra before its onCreate runs.
 */
package com.soldenia.patient;

import android.os.Bundle;

import com.soldenia.patient.message.MessageActivity;
import com.soldenia.patient.message.MessageView;
import com.soldenia.patient.utils.DataUtils;

/**
 * 查看问诊：ToAsk 返回的会话 id 在 "Id" 里，按这个会话打开聊天页
 */
public class AnswerWhatViewActivity extends MessageActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This runs only on a fresh start; after recreation the transfer data is not set again.
        if (savedInstanceState == null) {
            DataUtils.setTransferData(new MessageView(getIntent().getIntExtra("Id", 0)));
        }
        super.onCreate(savedInstanceState);
    }
}
