/*
 * Handles the department list response: on success it stores the items on DepartmentView and
 * attaches a fresh adapter to its list view; errors are ignored.
 */
package com.soldenia.patient.views;

import com.soldenia.patient.apis.BaseApi;
import com.soldenia.patient.domain.DepartmentDetail;
import com.soldenia.patient.domain.ItemsResp;

class DepartmentListListener implements BaseApi.PostListener<ItemsResp<DepartmentDetail>> {
	final DepartmentView departmentView;

	DepartmentListListener(DepartmentView departmentView) {
		super();
		this.departmentView = departmentView;
	}

	@Override
	public void onSuccess(ItemsResp<DepartmentDetail> result) {
		showDepartments(result);

	}

	@Override
	public void onError(String error, ItemsResp<DepartmentDetail> result) {
		handleError(error, result);

	}
	public void showDepartments(ItemsResp<DepartmentDetail> result) {
		// A response without items leaves the current list and adapter untouched.
		if (result.getItems() != null) {
			this.departmentView.list = result.getItems();
			// A new inner-class adapter bound to this DepartmentView is built on every success
			// rather than reusing the old one.
			DepartmentView.ListViewAdapter listViewAdapter = this.departmentView.new ListViewAdapter(
					departmentView.mContext);
			this.departmentView.listView.setAdapter(listViewAdapter);
			listViewAdapter.notifyDataSetChanged();
		}
	}

	public void handleError(String error, ItemsResp<DepartmentDetail> result) 
	{

	}

}
