/*
 * Restarts SpecialistFragment's list from the top: resets which_page to 1, clears allLoad,
 * requests page 1, then turns off the swipe spinner.
 */
package com.zennelor;

class RefreshRunnable implements Runnable {
    final SpecialistFragment fragment;

    RefreshRunnable(SpecialistFragment fragment) {
        this.fragment = fragment;
    }

    public void run() {
        this.fragment.which_page = 1;
        this.fragment.allLoad = false;
        this.fragment.doNetWorkTitle(this.fragment.which_page);
        this.fragment.mSwipeLayout.setRefreshing(false);
    }
}
