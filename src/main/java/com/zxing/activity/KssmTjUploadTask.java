/*
 * Runnable that saves the current pictures and case details for KssmTjActivity. Each Bimp.drr path
 * and the Bimp.bmp bitmap at the same index become a PatientImg tagged with the cached user's id,
 * and the list is saved through pidservice. It then fills cmbean from the owner's fields and saves
 * it through jdservice.
 */
package com.zxing.activity;

import com.soldenia.patient.R;
import com.soldenia.patient.domain.PatientImg;
import com.soldenia.patient.uppic.Bimp;
import com.soldenia.patient.uppic.FileUtils;
import com.soldenia.patient.utils.CacheUtil;
import com.soldenia.patient.utils.MyLogUtil;

import java.util.ArrayList;
import java.util.List;

class KssmTjUploadTask implements Runnable {

	final KssmTjActivity owner ;
	
	KssmTjUploadTask(KssmTjActivity kstjActivity) {
		owner = kstjActivity ;
	}

	@Override
	public void run() {
		List<PatientImg> listPatImg = new ArrayList<PatientImg>();
		if (Bimp.drr != null && Bimp.drr.size() > 0) {
			// bmp is read with the drr index, so both lists must have the same length and order.
			for (int i = 0; i < Bimp.drr.size(); i++) {
				PatientImg ptatImg = new PatientImg();
				String zimgpath_my = Bimp.drr.get(i);
				// Takes the name between the last "/" and the last ".":
				// "/a/img3.jpg" saves as SDPATH + "img3.JPEG".
				String str = FileUtils.picName(zimgpath_my);
				ptatImg.setImgpath(FileUtils.SDPATH + str
						+ ".JPEG");//上传路径
				ptatImg.setPatientid(CacheUtil.getUser().getId());
				ptatImg.setImgbitmap(Bimp.bmp.get(i));
				listPatImg.add(ptatImg);
			}
		}
		// This runs even when there are no pictures, in which case it saves an empty list.
		owner.pidservice.saveList(listPatImg);
		MyLogUtil.i("--------SmzlTjActivity patientid-------------",
				CacheUtil.getUser().getId() + "");
		owner.cmbean.setPatientId(CacheUtil.getUser().getId());
		owner.cmbean.setFirstVisit(owner.rb_1_content);
		owner.cmbean.setDesc(owner.ed_msString);
		owner.jdservice.save(owner.cmbean);
		owner.btn_left.setText(owner.getResources().getString(R.string.syb));
	}

}
