/*
 * Handles the department-list reply for a ViewDepartment by rebuilding its name and id lists in
 * matching order. It then signals the view's handler either to continue first-time setup or just
 * to refresh the right-hand list.
 */
package com.Welvivex.view;

import com.Welvivex.Bean.DepartmentItem;
import com.soldenia.patient.domain.AsyncTaskMessage;
import com.soldenia.patient.utils.ToastUtil;
import com.soldenia.patient.utils.VolleyUtils;
import com.soldenia.patient.utils.jsonParserUtils.JsonUtils;

import java.util.List;

//医院科室返回
class DepartmentResponseCallback implements VolleyUtils.VolleyCallBlack {
	final ViewDepartment department;

	DepartmentResponseCallback(ViewDepartment viewDepartment) {
		this.department = viewDepartment;
	}

	@Override
	public void onErrorResponse(AsyncTaskMessage msg) {
		ToastUtil.showToastShort(msg.error);
	}

	@Override
	public void onResponse(AsyncTaskMessage msg) {
		if (msg.what == 1) {
			List<DepartmentItem> list = JsonUtils.getBeanList(msg.result,
					"depatrmentInfoCommonList", DepartmentItem.class);
			if (list.size() >= 0 && list != null) {
				// Both lists are cleared together, so a name and its id keep the same index.
				department.linkedListItem.clear();
				department.departmentIdList.clear();
				for (int i = 0; i < list.size(); i++) {
					String displayName = list.get(i).displayName;
					int districtKey = list.get(i).id;
					department.linkedListItem.add(displayName);
					department.departmentIdList.add(districtKey);
				}
			}

			// isFirst stays true until init finishes, so the first reply chains to the
			// big-department request (message 1) and later replies only refresh the list (message
			// 2).
			if (department.isFirst) {
				department.handler.sendEmptyMessage(1);
			} else {
				department.handler.sendEmptyMessage(2);
			}
		} else {
			ToastUtil.showToastLong(msg.error);
		}
	}
}
