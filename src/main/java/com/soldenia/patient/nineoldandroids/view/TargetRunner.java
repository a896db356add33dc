/*
 * Adapts a ViewUpdater to Runnable: run simply calls target.update().
 */
package com.soldenia.patient.nineoldandroids.view;

class TargetRunner implements Runnable {
  final ViewUpdater target;

  TargetRunner(final ViewUpdater target) {
    this.target = target;
  }

  public void run() {
    target.update();
  }
}
