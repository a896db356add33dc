/*
 * Click handler for a case image in JhdetailAdapter. It opens ImagePagerActivity over the
 * adapter's whole image list, starting at this image. The result comes back to adapter.activity
 * under request code 100.
 */
package com.soldenia.patient.ui.view.adapter;

import android.content.Intent;
import android.view.View;

import com.soldenia.patient.ImagePagerActivity;
import com.soldenia.patient.bean.CaseImage;

import java.io.Serializable;

class CaseImageClickListener implements View.OnClickListener {

    final CaseImage image;


    CaseImageClickListener(JhdetailAdapter adapter, CaseImage image) {
        this.adapter = adapter;
        this.image = image;
    }

    @Override
    public void onClick(View v) {
        // 前往ImagePagerActivity显示图片
        // items数组中存储的是内容,即网址
        if (adapter.arrayList != null && adapter.arrayList.size() > 0) {

            Intent I = new Intent(adapter.context, ImagePagerActivity.class);
            // 将该页面的内容数据传到下一个里面
            I.putExtra("i1", (Serializable) adapter.arrayList);
            // 点击哪个图片,就将数据源中哪个位置的内容传过去
            I.putExtra("i9", adapter.arrayList.indexOf(image.getUrl()));

            adapter.activity.startActivityForResult(I, 100);
        }



    }

    final JhdetailAdapter adapter;
}
