/*
 * Tap handler for one cell of the case photo grid. It either opens the add-photo popup or previews
 * an existing photo.
 */
package com.zennelor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;

import com.soldenia.patient.uppic.Bimp;
import com.soldenia.patient.uppic.PhotoActivity;

class FastWzPhotoClickListener implements View.OnClickListener {

    final FastWzActivity.FastWzCaseView.GridAdapter adapter;
    final int position;
    final Button button;

    FastWzPhotoClickListener(FastWzActivity.FastWzCaseView.GridAdapter adapter, int position, Button button) {
        this.adapter = adapter;
        this.position = position;
        this.button = button;
    }

    @Override
    public void onClick(View v) {
        // A position equal to the bitmap count is the slot after the last photo. For that cell it
        // hides the button, builds a new PopupWindows with the grid view, keeps it on the adapter
        // and hides the soft keyboard.
        if (position == Bimp.bmp.size()) {
            button.setVisibility(View.GONE);
            this.adapter.popupWindows = adapter.caseView.new PopupWindows(adapter.caseView.context, adapter.caseView.gridView);
            InputMethodManager imm = (InputMethodManager) adapter.caseView.context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        } else {
            button.setVisibility(View.VISIBLE);
            Intent intent = new Intent(adapter.caseView.context, PhotoActivity.class);
            intent.putExtra("ID", position);
            ((Activity) adapter.caseView.context).startActivityForResult(intent, 2);
        }
    }
}
