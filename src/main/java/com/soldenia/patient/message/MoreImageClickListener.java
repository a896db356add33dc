/*
 * Opens ImagePagerActivity over a MessageView_more's image list, starting at the clicked position.
 * It also passes a label chosen by whether the message has a sender. Nothing happens when the list
 * is null or empty.
 */
package com.soldenia.patient.message;

import android.content.Intent;
import android.view.View;

import com.soldenia.patient.ImagePagerActivity;
import com.soldenia.patient.domain.MessageBean;

class MoreImageClickListener implements View.OnClickListener {
    final MessageView_more moreView;
    final int position;
    final MessageBean bean;

    MoreImageClickListener(MessageView_more moreView, int position, MessageBean bean) {
        this.moreView = moreView;
        this.position = position;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        if (moreView.arrayListImg != null && moreView.arrayListImg.size() > 0) {
            Intent intent = new Intent(moreView.mContext, ImagePagerActivity.class);
            intent.putExtra("i1", moreView.arrayListImg);
            intent.putExtra("i9", position);
            // Under key i10, a message with a sender gets an empty label, and one without a sender
            // gets the 客服 label.
            if (bean.getSender() != null) {
                intent.putExtra("i10", "");
            } else {
                intent.putExtra("i10", "客服");
            }
            moreView.mContext.startActivity(intent);
        }
    }
}
