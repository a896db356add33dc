/*
 * Handles a tap on one word: it rebuilds the word's flat index from its group and position, looks
 * that word up in the shared strMap, and opens ZhuanjiaKeshiListViewActivity with the match.
 */
package com.zennelor.random;

import android.content.Intent;
import android.view.View;

import com.soldenia.patient.ZhuanjiaKeshiListViewActivity;
import com.soldenia.patient.domain.ZhuanjiaTitle;

class ItemClickListener implements android.view.View.OnClickListener {
  int groupIndex = 0;
  int itemIndex = 0;
final StellarMapAdapter adapter;
  public ItemClickListener(final StellarMapAdapter adapter,int group, int position) {
this.adapter=adapter;
    this.groupIndex = group;
    this.itemIndex = position;
  }

  @Override
  public void onClick(View v) {
    // This is the same formula as getView, so with 19 words per group, group 1 item 4 gives index
    // 23.
    int index = groupIndex * adapter.getCount(groupIndex) + itemIndex;
    ZhuanjiaTitle mo = StellarMapAdapter.strMap.get(adapter.listitem.get(index));
    // Words with no entry in strMap do nothing on tap.
    if (mo != null) {
      Intent intent = new Intent();
      intent.setClass(adapter.mContext, ZhuanjiaKeshiListViewActivity.class);
      intent.putExtra("i1", mo);
      adapter.mContext.startActivity(intent);
    }
  }
}
