/*
 * When run, asks VpSimpleFragmentOpreation_yqss to load page 1 through doNetWorkTitle2.
 */
package com.zennelor;

class YqssDelayedLoadRunnable implements Runnable {
    final VpSimpleFragmentOpreation_yqss operation;

    YqssDelayedLoadRunnable(VpSimpleFragmentOpreation_yqss operation) {
        this.operation = operation;
    }

    public void run() {
        this.operation.doNetWorkTitle2(1);
    }
}
