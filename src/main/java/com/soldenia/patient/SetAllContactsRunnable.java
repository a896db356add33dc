/*
 * Runnable that hands the full zhuanjiaTitle list to adaptor1 and refreshes it, so the menu grid
 * shows every entry.
 */
package com.soldenia.patient;

/**
 * 菜单列表
 * 展开全部
 */
class SetAllContactsRunnable implements Runnable {

    final ZhuanjiaActivity2 activity;

    SetAllContactsRunnable(ZhuanjiaActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.adaptor1.setContacts(activity.zhuanjiaTitle);
        // Without this notify the grid keeps drawing the old items.
        activity.adaptor1.notifyDataSetChanged();
    }
}
