/*
 * When a department id is chosen, the dialog is dismissed first and confirmDepart then runs with
 * that id.
 */
package com.zennelor;

class DepartItemClickListener implements DepartActivity.ItemClickLisenter {
	final DepartActivity.FastDepartView departView;

	DepartItemClickListener(DepartActivity.FastDepartView departView) {
		this.departView = departView;
	}

	@Override
	public void onClick(int departId) {
		departView.outer.dialog.dismiss();
		departView.confirmDepart(departId);
	}
}
