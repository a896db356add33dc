/*
 * Handles the reply to the big-department request for a ViewDepartment. On success it copies each
 * entry's name, icon URL and id into the view's fields and then builds the view's layout. On
 * failure it shows the error as a toast.
 */
package com.Welvivex.view;

import com.Welvivex.Bean.BigDepartment;
import com.soldenia.patient.domain.AsyncTaskMessage;
import com.soldenia.patient.utils.ToastUtil;
import com.soldenia.patient.utils.VolleyUtils;
import com.soldenia.patient.utils.jsonParserUtils.JsonUtils;

import java.util.List;

class BigDepartmentResponseCallback implements VolleyUtils.VolleyCallBlack {
	final ViewDepartment department;

	BigDepartmentResponseCallback(ViewDepartment viewDepartment) {
		this.department = viewDepartment;
	}

	@Override
	public void onErrorResponse(AsyncTaskMessage msg) {
		ToastUtil.showToastShort(msg.error);
	}

	@Override
	public void onResponse(AsyncTaskMessage msg) {
		if (msg.what == 1) {
			List<BigDepartment> list = JsonUtils.getBeanList(msg.result,
					"bigDepartmentInfo", BigDepartment.class);

			// The arrays are replaced and sized to the reply, so strings[i], ints[i] and the icon
			// added in the same pass all describe entry i.
			department.strings = new String[list.size()];
			department.ints = new int[list.size()];

			for (int i = 0; i < list.size(); i++) {
				department.strings[i] = list.get(i).displayName;
				department.groups_im.add(list.get(i).iconUrl);
				department.ints[i] = list.get(i).id;
			}
			// init is called here, so the layout is built once this reply has arrived.
			department.init(department.mContext);
		} else {
			ToastUtil.showToastLong(msg.error);
		}
	}
}
