/*
 * Runnable that limits the menu adapter adaptor1 to the first eight zhuanjiaTitle entries and
 * refreshes the grid.
 */
package com.soldenia.patient;

/**
 * 菜单列表
 * 只显示前8项
 */
class SetFirstEightContactsRunnable implements Runnable {

    final ZhuanjiaActivity2 activity;

    SetFirstEightContactsRunnable(ZhuanjiaActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // subList is a view over zhuanjiaTitle, not a copy, and throws IndexOutOfBoundsException
        // when the list has fewer than eight items.
        activity.adaptor1.setContacts(activity.zhuanjiaTitle.subList(0, 8));
        activity.adaptor1.notifyDataSetChanged();
    }
}
