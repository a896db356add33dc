/*
 * Flattens the districts-with-hospitals reply into ViewHospital's lists, then tells the handler
 * whether this is the first load or a refresh; a failure shows a toast.
 */
package com.Welvivex.view;

import com.Welvivex.Bean.DistrictsItem;
import com.Welvivex.Bean.HospitalListBean;
import com.soldenia.patient.domain.AsyncTaskMessage;
import com.soldenia.patient.utils.ToastUtil;
import com.soldenia.patient.utils.VolleyUtils;
import com.soldenia.patient.utils.jsonParserUtils.JsonUtils;

import java.util.List;

/**
 * 某地区的医院返回：按区县分组，每组先放区县名（灰色、不可点），后面跟它的医院。
 * hospitalIdList stays parallel to linkedListItem; a district row holds 0.
 */
class HospitalsResponseCallback implements VolleyUtils.VolleyCallBlack {
	final ViewHospital hospital;

	HospitalsResponseCallback(ViewHospital viewHospital) {
		this.hospital = viewHospital;
	}

	@Override
	public void onErrorResponse(AsyncTaskMessage msg) {
		ToastUtil.showToastShort(msg.error);
	}

	@Override
	public void onResponse(AsyncTaskMessage msg) {
		if (msg.what == 1) {
			List<DistrictsItem> list = JsonUtils.getBeanList(msg.result,
					"districtsItemList", DistrictsItem.class);
			// All three lists are cleared together so that their indices restart in step.
			hospital.linkedListItem.clear();
			hospital.hospitalIdList.clear();
			hospital.districtList.clear();
			for (int i = 0; i < list.size(); i++) {
				DistrictsItem item = list.get(i);
				hospital.districtList.add(item.distName);
				hospital.linkedListItem.add(item.distName);
				// Example: district A with hospitals 7 and 9, then district B with none, give the
				// items A, h7, h9, B and the ids 0, 7, 9, 0.
				hospital.hospitalIdList.add(0);
				if (item.hospitalList != null) {
					for (HospitalListBean bean : item.hospitalList) {
						hospital.linkedListItem.add(bean.displayName);
						hospital.hospitalIdList.add(bean.id);
					}
				}
			}
			// On the first load, message 1 builds the whole view; afterwards, message 2 only swaps
			// the visible items.
			if (hospital.isFirst) {
				hospital.handler.sendEmptyMessage(1);
			} else {
				hospital.handler.sendEmptyMessage(2);
			}
		} else {
			ToastUtil.showToastLong(msg.error);
		}
	}
}
