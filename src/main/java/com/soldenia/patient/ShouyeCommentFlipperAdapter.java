/*
 * Feeds MyViewFlipper one page per comment in the activity's shared list, so both the page count
 * and each page's content come from that list. Each page shows a comment's rater name, text and
 * rater picture.
 */
package com.soldenia.patient;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.soldenia.patient.domain.ShouyeNewComments;
import com.soldenia.patient.module.GlobalApplication;
import com.soldenia.patient.utils.MyViewFlipper;

class ShouyeCommentFlipperAdapter implements MyViewFlipper.Adapter {
    final ShouyeActivity2 activity;

    ShouyeCommentFlipperAdapter(ShouyeActivity2 shouyeActivity2) {
        this.activity = shouyeActivity2;
    }

    @Override
    public View getView(int position) {
        // A fresh row is inflated on every call and nothing is reused, so each page is built from
        // scratch.
        View view = View.inflate(this.activity, R.layout.activity_listitemlb, null);
        TextView tv_lbname = (TextView) view.findViewById(R.id.tv_lbname);
        // When getHiddenName() is true the short rater name is shown; otherwise the full name is
        // shown.
        if (this.activity.list.get(position).getHiddenName()) {
            tv_lbname.setText(this.activity.list.get(position).getRaterName());
        } else {
            tv_lbname.setText(this.activity.list.get(position).getRaterFullName());
        }
        ((TextView) view.findViewById(R.id.tv_lbcontent)).setText(this.activity.list.get(position).getContent());
        GlobalApplication.getImageLoader().displayImage(this.activity.list.get(position).getRaterProfilePicture(), (ImageView) view.findViewById(R.id.iv_lbimg), GlobalApplication.getLoaderOptionsFace());
        return view;
    }

    @Override
    public int getCount() {
        // The count is read live from the list, so getView positions run from 0 to size minus one,
        // and an empty list gives no pages.
        return this.activity.list.size();
    }
}
