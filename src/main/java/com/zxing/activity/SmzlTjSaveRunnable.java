/*
 * Completes the first step of SmzlTjActivity: it turns each selected image into a PatientImg for
 * the cached user and saves that list, saves the case description bean, then switches the visible
 * layout to the second step.
 */
package com.zxing.activity;

import android.view.View;

import com.soldenia.patient.R;
import com.soldenia.patient.domain.PatientImg;
import com.soldenia.patient.uppic.Bimp;
import com.soldenia.patient.uppic.FileUtils;
import com.soldenia.patient.utils.CacheUtil;
import com.soldenia.patient.utils.MyLogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Saves the selected images and the case description, then shows the second step.
 */
class SmzlTjSaveRunnable implements Runnable {
	final SmzlTjActivity activity;

	SmzlTjSaveRunnable(SmzlTjActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		List<PatientImg> list =new ArrayList<PatientImg>();
		// Entry i pairs path drr[i] with bitmap bmp[i], so bmp must hold at least as many entries
		// as drr; an empty or null drr still saves an empty list.
		if (Bimp.drr != null && Bimp.drr.size() > 0) {
			for (int i = 0; i < Bimp.drr.size(); i++) {
				PatientImg pi = new PatientImg();
				String newStr = FileUtils.picName(Bimp.drr.get(i));
				// The file path is built from the same picName result that the image loaders pass
				// to saveBitmap.
				pi.setImgpath(FileUtils.SDPATH + newStr + ".JPEG");
				// CacheUtil.getUser() must return a user here and below, or the id lookup throws
				// NullPointerException.
				pi.setPatientid(CacheUtil.getUser().getId());
				pi.setImgbitmap(Bimp.bmp.get(i));
				list.add(pi);
			}
		}
		activity.pidservice.saveList(list);
		MyLogUtil.i("--------SmzlTjActivity patientid-------------",CacheUtil.getUser().getId()+"");
		activity.cmbean.setPatientId(CacheUtil.getUser().getId());
		activity.cmbean.setFirstVisit(activity.rb_1_content);
		activity.cmbean.setDesc(activity.ed_msString);
		activity.jdservice.save(activity.cmbean);
		activity.btn_left.setText(activity.getResources().getString(R.string.syb));
		// visgonelayout runs before sv_two is made visible, so sv_two ends up shown whatever that
		// call hides.
		activity.visgonelayout();
		activity.sv_two.setVisibility(View.VISIBLE);
		activity.issv_two();
		 
			activity.mbar_title.setText(R.string.grzl);

	}
}
