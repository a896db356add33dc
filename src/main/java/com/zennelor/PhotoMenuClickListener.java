/*
 * Click handler for the photo source menu: it closes the popup, then asks upImgUtils to take a
 * photo or pick one.
 */
package com.zennelor;

import android.view.View;

import com.soldenia.patient.R;

class PhotoMenuClickListener implements View.OnClickListener {
    final MyActivityZenneLor owner;

    PhotoMenuClickListener(MyActivityZenneLor activity) {
        owner = activity;
    }

    @Override
    public void onClick(View v) {
        owner.menuWindow.dismiss();
        switch (v.getId()) {
            // The camera button passes 0 and the gallery button passes 1; any other view only
            // closes the menu.
            case R.id.btn_take_photo:
                owner.upImgUtils.uploadImg(0);
                break;
            case R.id.btn_pick_photo:
                owner.upImgUtils.uploadImg(1);
                break;
            default:
                break;
        }
    }
}
