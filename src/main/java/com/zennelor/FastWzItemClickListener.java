/*
 * Item callback for FastWzActivity that closes the activity's dialog, then calls toAsk with the
 * picked id.
 */
package com.zennelor;

class FastWzItemClickListener implements FastWzActivity.ItemClickLisenter {

    final FastWzActivity activity;

    FastWzItemClickListener(FastWzActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(int id) {
        activity.dialog.dismiss();
        activity.toAsk(id);
    }
}
