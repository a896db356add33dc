/*
 * Returns the chosen doctor to the caller of the hosting activity. The ZhuanjiaListItem at the
 * bound position goes into a Bundle under getDoctor, the result is set with code 3, and the
 * activity finishes. The item is looked up in items at click time.
 */
package com.zennelor;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.soldenia.patient.domain.ZhuanjiaListItem;

class WzDoctorSelectClickListener implements View.OnClickListener {
    final int position;

    final VpSimpleFragmentWz.ZhuanjiaListAdapter holder;

    WzDoctorSelectClickListener(VpSimpleFragmentWz.ZhuanjiaListAdapter holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    public void onClick(View view) {
        ZhuanjiaListItem zhuanjiaListItem = this.holder.items.get(this.position);
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("getDoctor", zhuanjiaListItem);
        intent.putExtras(bundle);
        this.holder.fragment.getActivity().setResult(3, intent);
        this.holder.fragment.getActivity().finish();
    }
}
