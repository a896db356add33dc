/*
 * Saves the current JhTjwz form and moves to page two. Each picked image becomes a PatientImg for
 * the cached user, and the whole list is saved. The case bean is saved next, and then sv_two is
 * shown with the quote panel and the title bqms.
 */
package com.zennelor;

import android.view.View;

import com.soldenia.patient.R;
import com.soldenia.patient.domain.PatientImg;
import com.soldenia.patient.uppic.Bimp;
import com.soldenia.patient.uppic.FileUtils;
import com.soldenia.patient.utils.CacheUtil;

import java.util.ArrayList;
import java.util.List;

class JhTjwzSaveTask implements Runnable{
	
	final JhTjwzActivityZenneLor activity;
	
	JhTjwzSaveTask(JhTjwzActivityZenneLor activity)
	{
		this.activity = activity;
	}

	
	public void run() 
	{ 
		List<PatientImg> plist = new ArrayList<PatientImg>();
		if(Bimp.drr!=null&&Bimp.drr.size()>0)
		for(int u=0;u<Bimp.drr.size();u++)
		{
			PatientImg pimg = new PatientImg();
			String filename = FileUtils.picName(Bimp.drr.get(u));
			// Each image path is SDPATH, then the picture name, then ".JPEG".
			pimg.setImgpath(FileUtils.SDPATH+filename+".JPEG");
			pimg.setPatientid(CacheUtil.getUser().getId());
			pimg.setImgbitmap(Bimp.bmp.get(u));
			plist.add(pimg);
		}
		activity.pidservice.saveList(plist);
		activity.jdservice.save(activity.cmbean);
		activity.btn_left.setText(activity.getResources().getString(R.string.fh));
       
		activity.visgonelayout();
		activity.sv_two.setVisibility(View.VISIBLE); 
		activity.quoteLayout.setVisibility(View.VISIBLE);
		activity.issv_two();
		activity.mbar_title.setText(R.string.bqms);
	}
	
}
