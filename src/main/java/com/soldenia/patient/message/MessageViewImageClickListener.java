/*
 * Opens ImagePagerActivity over a MessageView's image list, starting at the clicked position. A
 * null or empty list makes the click do nothing.
 */
package com.soldenia.patient.message;

import android.content.Intent;
import android.view.View;

import com.soldenia.patient.ImagePagerActivity;

class MessageViewImageClickListener implements View.OnClickListener {
    final MessageView view;
    final int position;

    MessageViewImageClickListener(MessageView view, int position) {
        this.view = view;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (view.arrayListImg != null && view.arrayListImg.size() > 0) {
            Intent intent = new Intent(view.mContext, ImagePagerActivity.class);
            intent.putExtra("i1", view.arrayListImg);
            // position is fixed when the listener is created, so it must match that image's index
            // in arrayListImg.
            intent.putExtra("i9", position);
            view.mContext.startActivity(intent);
        }
    }
}
