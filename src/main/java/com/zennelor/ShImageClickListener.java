/*
 * Opens ImagePagerActivity on one image URL, read from ShAdapter's messageBean when the listener
 * is built, so a later messageBean change does not reach this listener. Each click replaces the
 * adapter's imageUrls with a one-item list.
 */
package com.zennelor;

import android.content.Intent;
import android.view.View;

import com.soldenia.patient.ImagePagerActivity;

import java.util.ArrayList;

class ShImageClickListener implements View.OnClickListener {
    final ShAdapter adapter;
    private final String url;

    ShImageClickListener(ShAdapter adapter) {
        this.adapter = adapter;
        this.url = adapter.messageBean.getUrl();
    }

    public void onClick(View view) {
        Intent intent = new Intent(this.adapter.context, ImagePagerActivity.class);
        this.adapter.imageUrls = new ArrayList();
        this.adapter.imageUrls.add(this.url);
        intent.putExtra("i1", this.adapter.imageUrls);
        intent.putExtra("i9", this.url);
        this.adapter.context.startActivity(intent);
    }
}
