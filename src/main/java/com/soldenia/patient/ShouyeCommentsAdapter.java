/*
 * Feeds ShouyeActivity's comment list to a MyViewFlipper. getCount returns the list size, and
 * getView builds one item per position showing the rater's name, the comment text and the avatar.
 */
package com.soldenia.patient;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.soldenia.patient.module.GlobalApplication;
import com.soldenia.patient.utils.MyViewFlipper;

class ShouyeCommentsAdapter implements MyViewFlipper.Adapter {
    final ShouyeActivity activity;

    ShouyeCommentsAdapter(ShouyeActivity activity) {
        this.activity = activity;
    }

    @Override
    public View getView(int position) {//定义子View的展示内容
        // A new view is inflated on every call; no view is recycled.
        View view = View.inflate(activity, R.layout.activity_listitemlb2, null);
        TextView tv_lbname = (TextView) view.findViewById(R.id.tv_lbname);
        // When getHiddenName is true the item shows getRaterName; otherwise it shows the full
        // name.
        if (activity.list.get(position).getHiddenName()) {
            tv_lbname.setText(activity.list.get(position).getRaterName());
        } else {
            tv_lbname.setText(activity.list.get(position).getRaterFullName());
        }
        TextView tv_lbcontent = (TextView) view.findViewById(R.id.tv_lbcontent);
        tv_lbcontent.setText(activity.list.get(position).getContent());

        ImageView iv_lbimg = (ImageView) view.findViewById(R.id.iv_lbimg);
        // The avatar loads asynchronously through the shared image loader, using the face display
        // options.
        GlobalApplication.getImageLoader().displayImage(activity.list.get(position).getRaterProfilePicture(), iv_lbimg, GlobalApplication.getLoaderOptionsFace());

        return view;
    }

    @Override
    public int getCount() {
        return activity.list.size();
    }
}
