package com.soldenia.patient.ui.view.adapter;

import android.content.Intent;
import android.view.View;

import com.soldenia.patient.ImagePagerActivity;

import java.io.Serializable;

/**
 * Opens the tapped picture in ImagePagerActivity, with every picture of the conversation.
 */
class MsgDetailImageClickListener implements View.OnClickListener {
    final MsgDetailAdapter adapter;
    final int position;

    MsgDetailImageClickListener(MsgDetailAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Does nothing when arrayList is null or empty. i9 is the tapped path's index in it.
        if (adapter.arrayList != null && adapter.arrayList.size() > 0) {
            Intent I = new Intent(adapter.context, ImagePagerActivity.class);
            I.putExtra("i1", (Serializable) adapter.arrayList);
            I.putExtra("i9", adapter.arrayList.indexOf(adapter.listBean.get(position).getPath()));
            adapter.context.startActivity(I);
        }
    }
}
