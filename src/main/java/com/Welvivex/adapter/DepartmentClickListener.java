package com.Welvivex.adapter;

import android.view.View;

class DepartmentClickListener implements View.OnClickListener {
    final DepartmentAdapter adapter;

    DepartmentClickListener(DepartmentAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * The position comes from the container tag set in getView. setSelectedPosition redraws the
     * list before the callback runs.
     */
    @Override
    public void onClick(View v) {
        ((DepartmentAdapter)adapter).selectedPos = (int) v.getTag();
        ((DepartmentAdapter)adapter).setSelectedPosition(((DepartmentAdapter)adapter).selectedPos);
        // The callback is optional. The selection and redraw happen without it.
        if (((DepartmentAdapter)adapter).mOnItemClickListener != null) {
            ((DepartmentAdapter)adapter).mOnItemClickListener.onItemClick(v, ((DepartmentAdapter)adapter).selectedPos);
        }
    }
}
