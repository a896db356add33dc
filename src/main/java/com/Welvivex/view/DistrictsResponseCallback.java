/*
 * Fills a ViewHospital's district names and codes from the districts reply, then signals its
 * handler so the list can be built; a failure only shows a toast.
 */
package com.Welvivex.view;

import com.Welvivex.Bean.Districts;
import com.soldenia.patient.domain.AsyncTaskMessage;
import com.soldenia.patient.utils.ToastUtil;
import com.soldenia.patient.utils.VolleyUtils;
import com.soldenia.patient.utils.jsonParserUtils.JsonUtils;

import java.util.List;

//地区返回
class DistrictsResponseCallback implements VolleyUtils.VolleyCallBlack {
	final ViewHospital hospital;

	DistrictsResponseCallback(ViewHospital viewHospital) {
		this.hospital = viewHospital;
	}

	@Override
	public void onErrorResponse(AsyncTaskMessage msg) {
		ToastUtil.showToastShort(msg.error);
	}

	@Override
	public void onResponse(AsyncTaskMessage msg) {
		if (msg.what == 1) {
			List<Districts> list = JsonUtils.getBeanList(msg.result,
					"dictDistrictList", Districts.class);
			// strings and ints are rebuilt as parallel arrays, so index i of both names the same
			// district; an empty list gives two empty arrays.
			hospital.strings = new String[list.size()];
			hospital.ints = new String[list.size()];
			for (int i = 0; i < list.size(); i++) {
				hospital.strings[i] = list.get(i).distName;
				hospital.ints[i] = list.get(i).distCode;
			}
			// Message 1 asks the handler to build the view, which it does only once strings is
			// set.
			hospital.handler.sendEmptyMessage(1);
		} else {
			ToastUtil.showToastLong(msg.error);
		}
	}
}
