/*
 * Click listener for one hot-search department entry. It opens ZhuanjiaSearchActivity in
 * search-by-department mode, passing the department's id and display name.
 */
package com.zennelor;

import android.content.Intent;
import android.view.View;

import com.soldenia.patient.ZhuanjiaSearchActivity;
import com.soldenia.patient.bean.SimpleDepartment;

class HotSearchDepartmentClickListener implements View.OnClickListener{

	final HotSerachAdapter adapter;
	final int position;
	
	HotSearchDepartmentClickListener(HotSerachAdapter adapter,int position)
	{
		this.adapter = adapter;
		this.position = position;
		
	}
	
	
	@Override
	public void onClick(View v) {
		// The position is fixed at construction, so the adapter's list must still hold an item
		// there when the tap arrives; a null entry is ignored.
		SimpleDepartment item = adapter.list.get(position);
		if (item!=null) {
			Intent intent=new Intent();
			intent.setClass(adapter.mContext, ZhuanjiaSearchActivity.class);
			intent.putExtra("i7", ZhuanjiaSearchActivity.SEARCH_BY_DEPARTMENT);
			intent.putExtra("i1", item.getId());
			intent.putExtra("i9", item.getDisplayName());
			adapter.mContext.startActivity(intent);
		}
		
	}
	
}
