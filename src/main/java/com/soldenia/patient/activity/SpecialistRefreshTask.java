/*
 * Runnable that reloads the doctor detail through the activity and then turns off the swipe
 * layout's refreshing indicator.
 */
package com.soldenia.patient.activity;

class SpecialistRefreshTask implements Runnable {
	
	final SpecialistDetailActivity activity;
	
	SpecialistRefreshTask(SpecialistDetailActivity activity){
		this.activity=activity;
	}
	
    @Override
    public void run() {
        activity.doNetWorkDoctorDetail();
        activity.mSwipeLayout.setRefreshing(false);

    }
}
