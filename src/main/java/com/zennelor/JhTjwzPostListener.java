/*
 * Network callback for the JhTjwz screen's case list. A successful result is cast to a list of
 * CaseModelD and stored as quoteCaseMgr.cases, replacing the previous list even when the new one
 * is null or empty. Errors are routed to handleError.
 */
package com.zennelor;

import com.soldenia.patient.apis.BaseApi;
import com.soldenia.patient.domain.CaseModelD;

import java.util.List;

class JhTjwzPostListener implements BaseApi.PostListener {
	
	final JhTjwzActivityZenneLor activity;
	
	JhTjwzPostListener(JhTjwzActivityZenneLor activity)
	{
		this.activity = activity;
	}

	@Override
	public void onError(String code, Object errorData) {
		handleError(code, ((List<CaseModelD>) errorData));
	}

	@Override
	public void onSuccess(Object successData) {
		// The cast assumes the API delivers a List; any other object throws ClassCastException
		// here.
		showCases(((List<CaseModelD>) successData));
	}
	
	public void showCases(List<CaseModelD> list)
	{
		activity.quoteCaseMgr.cases = list;
		if(list != null && list.size() > 0)
		{
		}
	}
	
	public void handleError(String code, List<CaseModelD> list)
	{
		
	}
	
	
}
