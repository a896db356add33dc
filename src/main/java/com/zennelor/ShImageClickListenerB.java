/*
 * Opens ImagePagerActivity on a single image. The URL is read from ShAdapter's messageBean at
 * construction, and each click replaces the adapter's imageUrls with a one-item list holding it.
 */
package com.zennelor;

import android.content.Intent;
import android.view.View;

import com.soldenia.patient.ImagePagerActivity;

import java.util.ArrayList;

class ShImageClickListenerB implements View.OnClickListener {
    final ShAdapter adapter;
    final String url;

    ShImageClickListenerB(ShAdapter adapter) {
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
