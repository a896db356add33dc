/*
 * Shared click handler for DepartmentAdapter rows: it reads the position tag from the clicked
 * container and selects it through setSelectedPosition so rows redraw. It then notifies the
 * adapter's item listener, if one is set.
 */
package com.Welvivex.adapter;

import android.view.View;

class DepartmentClickListener implements View.OnClickListener {
    final DepartmentAdapter adapter;

    DepartmentClickListener(DepartmentAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.selectedPos = (int) v.getTag();
        adapter.setSelectedPosition(adapter.selectedPos);
        if (adapter.mOnItemClickListener != null) {
            adapter.mOnItemClickListener.onItemClick(v, adapter.selectedPos);
        }
    }
}
