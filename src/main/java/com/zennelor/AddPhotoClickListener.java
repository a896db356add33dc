/*
 * Handles a tap on one cell of the phone order photo grid, using the size of the shared static
 * Bimp.bmp list to tell the trailing add cell from a photo cell. The add cell hides the bound
 * button, builds a new PopupWindows on the activity and hides the soft keyboard. A photo cell
 * shows the button and opens PhotoActivity for that index, for a result with request code 2.
 */
package com.zennelor;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;

import com.soldenia.patient.uppic.Bimp;
import com.soldenia.patient.uppic.PhotoActivity;

class AddPhotoClickListener implements View.OnClickListener{

    final PhoneOrderSubmit.GridAdapter adapter;
    final int position;
    final Button button;

    AddPhotoClickListener(PhoneOrderSubmit.GridAdapter adapter, int position, Button button) {
        this.adapter = adapter;
        this.position = position;
        this.button = button;
    }

    @Override
    public void onClick(View v) {
        // With three photos, positions 0 to 2 are photos and position 3 is the add cell.
        if (position == Bimp.bmp.size()) {
        	button.setVisibility(View.GONE);
            adapter.popupWindows = adapter.activity.new PopupWindows(adapter.activity, adapter.activity.noScrollgridview);
            ((InputMethodManager) adapter.activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(
                            v.getWindowToken(), 0);
        } else {
            button.setVisibility(View.VISIBLE);
            Intent intent = new Intent(adapter.activity,
                    PhotoActivity.class);
            intent.putExtra("ID", position);
            adapter.activity.startActivityForResult(intent, 2);
        }
    }
}
