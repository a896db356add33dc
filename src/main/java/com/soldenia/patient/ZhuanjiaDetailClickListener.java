/*
 * Click handler for a ZhuanjiaActivity2 list row that opens ZhuanjiaDetailActivity1 with the whole
 * ZhuanjiaListItem under i1 and the string ZhuanjiaActivity under i6.
 */
package com.soldenia.patient;

import android.content.Intent;
import android.view.View;

import com.soldenia.patient.domain.ZhuanjiaListItem;

/**
 * 点击进入专家详情
 */
class ZhuanjiaDetailClickListener implements View.OnClickListener {

    final ZhuanjiaActivity2.ZhuanjiaListAdapter holder;
    final ZhuanjiaListItem item;

    ZhuanjiaDetailClickListener(ZhuanjiaActivity2.ZhuanjiaListAdapter holder, ZhuanjiaListItem item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(holder.context, ZhuanjiaDetailActivity1.class);
        // Passing the item object needs ZhuanjiaListItem to fit one of Intent's putExtra
        // overloads, such as Serializable or Parcelable.
        intent.putExtra("i1", item);
        intent.putExtra("i6", "ZhuanjiaActivity");
        holder.context.startActivity(intent);
    }
}
