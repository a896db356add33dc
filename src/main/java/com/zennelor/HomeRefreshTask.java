/*
 * Pull-to-refresh action for the home page: it reloads the department, specialist and big-image
 * data, then clears the swipe layout's refreshing indicator.
 */
package com.zennelor;

class HomeRefreshTask implements Runnable {
    final NormalHomePage owner;

    HomeRefreshTask(NormalHomePage page) {
        owner = page;
    }

    @Override
    public void run() {
        owner.doNetWorkDepartment();
        owner.doNetWorkSpecialist();
        owner.doNetWorkBigImg();
        owner.mSwipeLayout.setRefreshing(false);
    }
}
