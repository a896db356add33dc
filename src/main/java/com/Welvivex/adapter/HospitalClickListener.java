package com.Welvivex.adapter;

import android.view.View;

class HospitalClickListener implements View.OnClickListener {
    final HospitalAdapter adapter;

    HospitalClickListener(HospitalAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * The position is read from the tag set in getView. District rows never reach here, because
     * their listener is null.
     */
    @Override
    public void onClick(View v) {
        ((HospitalAdapter)adapter).selectedPos = (int) v.getTag();
        ((HospitalAdapter)adapter).setSelectedPosition(((HospitalAdapter)adapter).selectedPos);
        // The callback is optional. The selection still updates and redraws without it.
        if (((HospitalAdapter) adapter).mOnItemClickListener != null) {
            ((HospitalAdapter)adapter).mOnItemClickListener.onItemClick(v, ((HospitalAdapter)adapter).selectedPos);
        }
    }
}
