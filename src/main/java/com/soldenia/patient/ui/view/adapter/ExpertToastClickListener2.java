/*
 * Click handler that shows the bound ZhuanjiaListItem's toString text as a long toast, for the
 * item captured with this listener.
 */
package com.soldenia.patient.ui.view.adapter;

import android.view.View;

import com.soldenia.patient.domain.ZhuanjiaListItem;
import com.soldenia.patient.utils.ToastUtil;

class ExpertToastClickListener2 implements View.OnClickListener {
    final ZhuanjiaListItem item;


    ExpertToastClickListener2(ZhuanjiaKeshiListViewAdaptor adapter, ZhuanjiaListItem item) {
        this.adapter = adapter;
        this.item = item;
    }


    public void onClick(View v) {
        ToastUtil.showToastLong(this.item.toString());
    }

    final ZhuanjiaKeshiListViewAdaptor adapter;
}
