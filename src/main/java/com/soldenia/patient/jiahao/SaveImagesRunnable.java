/*
 * When run, saves the pictures held in the shared Bimp lists and the activity's cmbean, then
 * switches JhTjwzActivityNew to sv_two. Each PatientImg pairs entry i of Bimp.drr with entry i of
 * Bimp.bmp, so the two lists must match in length and order.
 */
package com.soldenia.patient.jiahao;

import android.view.View;

import com.soldenia.patient.R;
import com.soldenia.patient.constant.ServiceEnum;
import com.soldenia.patient.domain.PatientImg;
import com.soldenia.patient.uppic.Bimp;
import com.soldenia.patient.uppic.FileUtils;
import com.soldenia.patient.utils.CacheUtil;

import java.util.ArrayList;
import java.util.List;

	class SaveImagesRunnable implements Runnable {
		final JhTjwzActivityNew activity;

		SaveImagesRunnable(JhTjwzActivityNew activity) {
			this.activity = activity;
		}

		@Override
		public void run() {
			List<PatientImg> listimg = new ArrayList<PatientImg>();
			if (Bimp.drr != null && Bimp.drr.size() > 0) {
				for (int i = 0; i < Bimp.drr.size(); i++) {
					PatientImg pa = new PatientImg();
					String ss2 = FileUtils.picName(Bimp.drr.get(i));
					// If FileUtils.picName returns abc for an entry, the stored path is
					// FileUtils.SDPATH followed by abc.JPEG.
					pa.setImgpath(FileUtils.SDPATH + ss2 + ".JPEG");
					pa.setPatientid(CacheUtil.getUser().getId());
					pa.setImgbitmap(Bimp.bmp.get(i));
					listimg.add(pa);
				}
			}
			// A null or empty Bimp.drr still reaches saveList, as an empty list.
			activity.pidservice.saveList(listimg);
			activity.jdservice.save(activity.cmbean);
			activity.btn_left.setText(activity.getResources().getString(R.string.syb));
			activity.visgonelayout();
			activity.sv_two.setVisibility(View.VISIBLE);
			activity.issv_two();
			activity.mbar_title.setText(R.string.basezl);
			// Only the TUWEN and TEL service types relabel the right button; for other types it
			// keeps its earlier text.
			if (ServiceEnum.TUWEN.getKey() == JhTjwzActivityNew.serviceType || ServiceEnum.TEL.getKey() == JhTjwzActivityNew.serviceType) {
				activity.btn_right.setText(activity.getResources().getString(R.string.tj));
			}
		}
	}
