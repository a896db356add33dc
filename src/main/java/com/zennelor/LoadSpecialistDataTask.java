/*
 * Runnable that requests page 1 through the owner's doNetWork11 and then doNetWork22.
 */
package com.zennelor;

class LoadSpecialistDataTask implements Runnable {
    final OpreationSpecialist2_bak owner;

    LoadSpecialistDataTask(OpreationSpecialist2_bak specialist2_bak) {
        owner = specialist2_bak;
    }

    @Override
    public void run() {
        owner.doNetWork11(1);
        owner.doNetWork22(1);
    }
}
