package com.soldenia.patient;

import android.view.View;

/**
 * MessageDetailActivity.java 右上角按钮：结束问诊或去评价
 */
class RightButtonListener implements View.OnClickListener {
    final MessageDetailActivity activity;

    RightButtonListener(MessageDetailActivity a) {
        this.activity = a;
    }

    @Override
    public void onClick(View v) {
        // The button reads "over" while the conversation runs and "ping" once it is finished.
        if (activity.rightButton.getText().toString().equals(activity.getResources().getString(R.string.over))) {
            activity.closeConversationForRating();
        } else {
            activity.openPingjia();
        }
    }
}
