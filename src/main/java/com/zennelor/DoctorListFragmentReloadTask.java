/*
 * Runnable that reloads the doctor list fragment by calling doNetWorkTitle2 with page 1, so it
 * always starts again from the first page.
 */
package com.zennelor;

class DoctorListFragmentReloadTask implements Runnable {

    final DoctorListFragment fragment;

    DoctorListFragmentReloadTask(DoctorListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.doNetWorkTitle2(1);
    }
}
