/*
 * Back action for the JhTjwz form, which switches between pages sv_one and sv_two. When launched
 * from the report query screen, it simply finishes the activity. When launched from either
 * expert-detail screen, it shows page one with the base-info title. Otherwise, if issv_one() is
 * true it falls back to onBackPressed, and if issv_two() is true it shows page one again with the
 * quote panel hidden.
 */
package com.zennelor;

import android.view.View;

import com.soldenia.patient.R;

class JhTjwzBackRunnable implements Runnable{
	
	final JhTjwzActivityZenneLor activity;
	
	JhTjwzBackRunnable(JhTjwzActivityZenneLor activity)
	{
		this.activity = activity;
	}
	
	
	public void run() 
	{ 
		if("QueryReportActivity".endsWith(activity.from))//如果是从报告查询进入的
		{
			activity.finish();
		} 
		else if ("ZhuanjiaDetailActivityNew".equals(activity.from) || "ZhuanjiaDetailActivityJH".equals(activity.from))//如果是从专家详情界面跳转过来的
	          { 
			activity.btn_left.setText(activity.getResources().getString(R.string.fh));
			activity.visgonelayout();
			activity.sv_one.setVisibility(View.VISIBLE); 
			activity.quoteLayout.setVisibility(View.GONE);
				activity.issv_two();
			activity.btn_right.setText(activity.getResources().getString(R.string.xyb));
			activity.mbar_title.setText(R.string.basezl);
		}else
		{
			  if(activity.issv_one())
		        {
				  activity.visgonelayout();
				  activity.issv_one();
				activity.onBackPressed();
		        }else if(activity.issv_two()){
		        	activity.visgonelayout();
		        	activity.issv_one();
		        	activity.issv_two();
		        	activity.sv_one.setVisibility(View.VISIBLE); 
		        	activity.quoteLayout.setVisibility(View.GONE); 
		     		activity.mbar_title.setText(R.string.basezl);
		        	return;
		        }
		}
	} 
}
