/*
 * Receives one page of consultation results and merges it into the model, adapter data and
 * loaded-id set held by ConversationListView, then refreshes the list. loadMode 1 replaces
 * everything; any other mode appends, replacing entries whose id was already loaded. The
 * completion callback runs after both success and failure, so callers can end loading indicators
 * either way.
 */
package com.soldenia.patient.views;

import com.soldenia.patient.apis.BaseApi;
import com.soldenia.patient.domain.GetConsultationListResp;
import com.soldenia.patient.domain.ItemsResp;

import java.util.ArrayList;

class ConversationResultListener implements BaseApi.PostListener<ItemsResp<GetConsultationListResp>>{
	final ConversationListView listView;
	final Runnable completion;
	final int loadMode;

	ConversationResultListener(ConversationListView listView, int loadMode,
			Runnable completion) {
		super();
		this.listView = listView;
		this.loadMode = loadMode;
		this.completion = completion;
	}

	@Override
	public void onSuccess(ItemsResp<GetConsultationListResp> result) {
		handleResult(result);
	}

	@Override
	public void onError(String error, ItemsResp<GetConsultationListResp> result) {
		handleError(error, result);

	}
	public void handleResult(ItemsResp<GetConsultationListResp> result) 
	{
		// 1 表示首次加载，其余为追加加载
		if (loadMode == 1 && result != null) {
			listView.isInit = true;
			listView.model = result;
			listView.itemIdS = new ArrayList<String>();
			listView.adapter.setData(result.getItems());
		} else if (loadMode != 1) {
			// First append before any full load: start an empty model and bind the adapter to its
			// item list.
			if (listView.model == null) {
				listView.model = new ItemsResp<GetConsultationListResp>();
				listView.adapter.setData(listView.model.getItems());
			}
			if (result != null && result.getItems() != null
					&& result.getItems().size() > 0) {

				for (int i = 0; i < result.getItems().size(); i++) {
					// 防止重复添加
					if (listView.itemIdS.contains(String.valueOf(result.getItems()
							.get(i).getId()))) {
						for (int j = 0; j < listView.model.getItems().size(); j++) {
							if (listView.model.getItems().get(j).getId() == result
									.getItems().get(i).getId()) {
								listView.model.getItems().remove(j);
								break;
							}
						}
					}
					listView.model.getItems().add(result.getItems().get(i));
				}
			}
		}
		// 记录已加载的id
		if (result != null && result.getItems() != null
				&& result.getItems().size() > 0) {
			for (int i = 0; i < result.getItems().size(); i++) {
				if (!listView.itemIdS.contains(String.valueOf(result.getItems()
						.get(i).getId()))) {
					listView.itemIdS
							.add(String.valueOf(result.getItems().get(i).getId()));
				}
			}
		}

		listView.refreshData();

		if (completion != null) {
			completion.run();
		}

	}

	public void handleError(String error, ItemsResp<GetConsultationListResp> result) 
	{
		if (completion != null) {
			completion.run();
		}
	}

}
