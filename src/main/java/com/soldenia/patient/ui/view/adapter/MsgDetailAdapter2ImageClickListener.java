package com.soldenia.patient.ui.view.adapter;

import android.content.Intent;
import android.view.View;

import com.soldenia.patient.ImagePagerActivity;
import com.soldenia.patient.domain.MessageDetailNew;
import com.soldenia.patient.utils.CacheUtil;

import java.io.Serializable;

class MsgDetailAdapter2ImageClickListener implements View.OnClickListener {
    final MessageDetailNew message;


    MsgDetailAdapter2ImageClickListener(MsgDetailAdapter2 adapter, MessageDetailNew message) {
        this.adapter = adapter;
        this.message = message;
    }


    /**
     * With a null or empty arrayList the tap does nothing. Otherwise the whole URL list, the
     * tapped URL's index and a sender name are sent on.
     */
    public void onClick(View v) {
        // items数组中存储的是内容,即网址
        if (adapter.arrayList != null && adapter.arrayList.size() > 0) {

            // indexOf gives -1 when the message URL is not in the list.
            Intent I = new Intent(adapter.context, ImagePagerActivity.class);
            // 将该页面的内容数据传到下一个里面
            I.putExtra("i1", (Serializable) adapter.arrayList);
            // 点击哪个图片,就将数据源中哪个位置的内容传过去
            I.putExtra("i9", adapter.arrayList.indexOf(message.getUrl()));
            // A null or empty sender gets the 客服 label. Any other sender must parse as an int, or
            // Integer.valueOf throws NumberFormatException.
            if (message.getSender() != null) {
                if (message.getSender().equals("")) {
                    I.putExtra("i10", "客服");
                } else if (Integer.valueOf(message.getSender()) == CacheUtil.getUser().getId()) {
                    I.putExtra("i10", CacheUtil.getUser().getDisplayName().toString());
                } else {
                    I.putExtra("i10", adapter.patient.getDisplayName());
                }
            } else {
                I.putExtra("i10", "客服");
            }


            adapter.activity.startActivityForResult(I, 100);
        }
    }

    final MsgDetailAdapter2 adapter;
}
