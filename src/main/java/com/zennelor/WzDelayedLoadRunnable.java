/*
 * When run, makes VpSimpleFragmentWz load page 1 through doNetWorkTitle2.
 */
package com.zennelor;

class WzDelayedLoadRunnable implements Runnable {
    final VpSimpleFragmentWz fragment;

    WzDelayedLoadRunnable(VpSimpleFragmentWz fragment) {
        this.fragment = fragment;
    }

    public void run() {
        this.fragment.doNetWorkTitle2(1);
    }
}
