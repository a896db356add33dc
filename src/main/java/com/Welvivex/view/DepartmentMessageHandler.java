/*
 * Handler that lets department replies drive a ViewDepartment. Message 1 starts the big-department
 * request. Message 2 copies the loaded department names into the displayed list and refreshes its
 * adapter.
 */
package com.Welvivex.view;

import android.os.Handler;
import android.os.Message;

class DepartmentMessageHandler extends Handler {
	final ViewDepartment department;

	DepartmentMessageHandler(ViewDepartment viewDepartment) {
		this.department = viewDepartment;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 1:
			department.GetBigDepartmentData();
			break;

		case 2:

			department.childrenItem.clear();
			department.childrenItem.addAll(department.linkedListItem);
			department.plateListViewAdapter.notifyDataSetChanged();
			break;

		}
	}
}
