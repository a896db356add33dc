/*
 * Handles taps on the picture grid: the slot just past the last image acts as the add button and
 * builds the picture-source popup, while any other slot opens PhotoActivity on that image.
 */
package com.soldenia.patient.jiahao;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;

import com.soldenia.patient.uppic.Bimp;
import com.soldenia.patient.uppic.PhotoActivity;

/**
 * JhTjwzActivity3.java 添加图片的GridItem点击后触发的接口匿名内部类
 */
class GridItemClickListener implements View.OnClickListener {
    final JhTjwzActivity3.GridAdapter adapter;
    final int position;
    final Button button;

    GridItemClickListener(JhTjwzActivity3.GridAdapter a, int p, Button b) {
        this.adapter = a;
        this.position = p;
        this.button = b;
    }

    @Override
    public void onClick(View v) {
        // position equal to bmp.size() is the trailing slot; with 3 images, positions 0 to 2 are
        // pictures and 3 is the add slot.
        if (position == Bimp.bmp.size()) {
            button.setVisibility(View.GONE);
            // The new popup is stored in the adapter, and the soft keyboard is hidden from this
            // view's window.
            adapter.popupWindows = adapter.activity.new PopupWindows(adapter.activity,
                    adapter.activity.noScrollgridview);
            ((InputMethodManager) adapter.activity
                    .getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(
                            v.getWindowToken(),
                            0);
        } else {
            button.setVisibility(View.VISIBLE);
            Intent intent = new Intent(adapter.activity, PhotoActivity.class);
            // The image index goes under extra "ID"; request code 2 differs from the 1 used when
            // the popup starts OnePicActivity.
            intent.putExtra("ID", position);
            adapter.activity.startActivityForResult(intent, 2);
        }
    }
}
