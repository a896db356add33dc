/*
 * Presents the group at the map's mShownGroupIndex as a flat RandomLayout adapter; the index is
 * read on every call, so changing it retargets this adapter.
 */
package com.zennelor.random;

import android.view.View;

class ShownGroupAdapter implements RandomLayout.Adapter {
  final StellarMap map;

  ShownGroupAdapter(StellarMap map) {
    super();
    this.map = map;
  }

  public View getView(int position, View convertView) {
    return map.mAdapter.getView(map.mShownGroupIndex, position, convertView);
  }

  public int getCount() {
    return map.mAdapter.getCount(map.mShownGroupIndex);
  }

}
