/*
 * Presents the group at the map's mHidenGroupIndex as a flat RandomLayout adapter; the index is
 * read on every call, so changing it retargets this adapter.
 */
package com.zennelor.random;

import android.view.View;

class HiddenGroupAdapter implements RandomLayout.Adapter {
  final StellarMap map;

  HiddenGroupAdapter(StellarMap map) {
    super();
    this.map = map;
  }

  public View getView(int position, View convertView) {
    return map.mAdapter.getView(map.mHidenGroupIndex, position, convertView);
  }

  public int getCount() {
    return map.mAdapter.getCount(map.mHidenGroupIndex);
  }
}
