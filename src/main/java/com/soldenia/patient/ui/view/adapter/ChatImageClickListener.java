/*
 * Builds the image-viewer intent on a tap and does nothing when the list is null or empty; extras
 * are i1 the list, i9 the index and i10 the sender label.
 */
package com.soldenia.patient.ui.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.soldenia.patient.ImagePagerActivity;
import com.soldenia.patient.utils.CacheUtil;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 聊天图片的点击（MsgDetailAdapter2、MsgDetailAdapter5 用）：整组图片网址、点中那张的下标和发送者名字交给
 * ImagePagerActivity。The adapter's list, context and activity are read at the time of the tap.
 */
abstract class ChatImageClickListener implements View.OnClickListener {

    abstract ArrayList<String> imageUrls();

    abstract Context context();

    abstract Activity activity();

    abstract String url();

    abstract String sender();

    /** 既不是自己也不是客服发的图片显示的名字 */
    abstract String otherName();

    public void onClick(View v) {
        // items数组中存储的是内容,即网址
        if (imageUrls() != null && imageUrls().size() > 0) {

            // indexOf gives -1 when url() is not in imageUrls().
            Intent I = new Intent(context(), ImagePagerActivity.class);
            // 将该页面的内容数据传到下一个里面
            I.putExtra("i1", (Serializable) imageUrls());
            // 点击哪个图片,就将数据源中哪个位置的内容传过去
            I.putExtra("i9", imageUrls().indexOf(url()));
            if (sender() != null) {
                // A null or empty sender is labelled as customer service; a numeric sender equal
                // to the cached user's id gets that user's display name, and any other gets
                // otherName().
                if (sender().equals("")) {
                    I.putExtra("i10", "客服");
                } else if (Integer.valueOf(sender()) == CacheUtil.getUser().getId()) {
                    I.putExtra("i10", CacheUtil.getUser().getDisplayName().toString());
                } else {
                    I.putExtra("i10", otherName());
                }
            } else {
                I.putExtra("i10", "客服");
            }


            // Request code 100 identifies this launch when its result returns to activity().
            activity().startActivityForResult(I, 100);
        }
    }
}
