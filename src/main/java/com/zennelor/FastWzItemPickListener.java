/*
 * Item callback that behaves the same as FastWzItemClickListener: it dismisses FastWzActivity's
 * dialog, then calls toAsk with the picked id.
 */
package com.zennelor;

class FastWzItemPickListener implements FastWzActivity.ItemClickLisenter {

    final FastWzActivity activity;

    FastWzItemPickListener(FastWzActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(int id) {
        activity.dialog.dismiss();
        activity.toAsk(id);
    }
}
