/*
 * Opens a pager of the detail's images starting at the tapped one, passing the activity's
 * arrayListImg under i1 and the position under i9.
 */
package com.soldenia.patient.activity;

import android.content.Intent;
import android.view.View;

import com.soldenia.patient.ImagePagerActivity;

class TuwenImageClickListener implements View.OnClickListener {
	
	final TuwenDetailActivity activity;
	final int position;
	
	TuwenImageClickListener(TuwenDetailActivity activity,int position){
		this.activity=activity;
		this.position=position;
	}
	
    @Override
    public void onClick(View v) {
        // Nothing happens when the list is null or empty, so a tap before any images are loaded is
        // ignored.
        if (activity.arrayListImg != null && activity.arrayListImg.size() > 0) {
            Intent intent = new Intent(activity.mContext, ImagePagerActivity.class);
            intent.putExtra("i1", activity.arrayListImg);
            intent.putExtra("i9", position);
            activity.mContext.startActivity(intent);
        }
    }
}
