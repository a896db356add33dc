/*
 * Orders consultations by last update time, newest first, for sorting the conversation list.
 */
package com.soldenia.patient.views;

import com.soldenia.patient.domain.GetConsultationListResp;

import java.util.Comparator;

/** 按照更新时间排序 */
class ConversationTimeComparator implements Comparator {
	final ConversationListView listView;

	ConversationTimeComparator(ConversationListView listView) {
		super();
		this.listView = listView;
	}

	@Override
	public int compare(Object lhs, Object rhs) {
		return compareByLastUpdate((GetConsultationListResp) lhs, (GetConsultationListResp) rhs);
	}
	public int compareByLastUpdate(GetConsultationListResp o1, GetConsultationListResp o2) {
		long diff = o1.getLastUpdateTime() - o2.getLastUpdateTime();
		// Returns only the sign of the difference, so gaps too large for an int aren't truncated:
		// 200 vs 100 gives -1, placing 200 first.
		return diff > 0 ? -1 : (diff < 0 ? 1 : 0);
	}

}
