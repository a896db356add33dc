/*
 * One deferred action; update takes no arguments and returns nothing.
 */
package com.soldenia.patient.nineoldandroids.view;

/**
 * 把一次待应用的视图属性更新交给TargetRunner在之后执行。
 */
interface ViewUpdater {
  void update();
}
