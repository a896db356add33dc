/*
 * When run, asks VpSimpleFragmentOpreation to load page 1 through doNetWorkTitle2.
 */
package com.zennelor;

class OperationDelayedLoadRunnable implements Runnable {
    final VpSimpleFragmentOpreation operation;

    OperationDelayedLoadRunnable(VpSimpleFragmentOpreation operation) {
        this.operation = operation;
    }

    public void run() {
        this.operation.doNetWorkTitle2(1);
    }
}
