/*
 * Removes one picked image from the shared Bimp lists when its delete badge is tapped and
 * refreshes the host grid.
 */
package com.soldenia.patient.jiahao;

import android.view.View;

import com.soldenia.patient.uppic.Bimp;
import com.soldenia.patient.uppic.FileUtils;

/**
 * JhTjwzActivity3.java 每个图片右上角的删除按钮点击后的接口匿名内部类
 */
class DeleteImageClickListener implements View.OnClickListener {
    final JhTjwzActivity3.GridAdapter adapter;
    final int position;

    DeleteImageClickListener(JhTjwzActivity3.GridAdapter a, int p) {
        this.adapter = a;
        this.position = p;
    }

    @Override
    public void onClick(View v) {
        // Removing the only image resets all state: both lists clear, max returns to 0, the temp
        // directory is deleted and the grid drops to one column.
        if (Bimp.drr.size() == 1) {
            Bimp.bmp.clear();
            Bimp.drr.clear();
            Bimp.max = 0;
            FileUtils.deleteDir();
            adapter.activity.noScrollgridview.setNumColumns(1);
            adapter.activity.adapter.update();
        } else {
            // bmp and drr lose the same index together so their entries stay aligned, and max
            // drops by one.
            Bimp.bmp.remove(position);
            Bimp.drr.remove(position);
            Bimp.max--;
            adapter.activity.noScrollgridview.setNumColumns(4);
            adapter.activity.adapter.notifyDataSetChanged();
        }
    }
}
