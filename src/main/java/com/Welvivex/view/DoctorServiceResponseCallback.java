/*
 * Loads the service types from the reply into ViewType as parallel key and name arrays, then
 * builds the view through init; any failure only shows a toast.
 */
package com.Welvivex.view;

import com.Welvivex.Bean.DoctorServiceItem;
import com.soldenia.patient.domain.AsyncTaskMessage;
import com.soldenia.patient.utils.ToastUtil;
import com.soldenia.patient.utils.VolleyUtils;
import com.soldenia.patient.utils.jsonParserUtils.JsonUtils;

import java.util.List;

//服务类型返回
class DoctorServiceResponseCallback implements VolleyUtils.VolleyCallBlack {
	final ViewType viewType;

	DoctorServiceResponseCallback(ViewType viewType) {
		this.viewType = viewType;
	}

	@Override
	public void onErrorResponse(AsyncTaskMessage msg) {
		ToastUtil.showToastShort(msg.error);
	}

	@Override
	public void onResponse(AsyncTaskMessage msg) {
		if (msg.what == 1) {
			List<DoctorServiceItem> list = JsonUtils.getBeanList(msg.result,
					"doctorServiceList", DoctorServiceItem.class);
			// itemKeys[i] holds the serviceType that a tap on row i reports, and itemValues[i]
			// holds the name shown for that row.
			viewType.itemKeys = new int[list.size()];
			viewType.itemValues = new String[list.size()];
			for (int i = 0; i < list.size(); i++) {
				viewType.itemKeys[i] = list.get(i).serviceType;
				viewType.itemValues[i] = list.get(i).serviceName;
			}
			// init runs directly in this callback, after both arrays are complete.
			viewType.init(viewType.mContext);
		} else {
			ToastUtil.showToastLong(msg.error);
		}
	}
}
