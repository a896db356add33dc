/*
 * Fetches consultations through ConsultationApi and shows them in a ListView through the inner
 * ConversationListAdapter. setListView must run first so the ListView has the adapter.
 * refreshConversationList sends the request and hands this view, the pickAllData flag and the
 * caller's runnable to a ConversationResultListener. refreshData sorts the items held in model and
 * asks the adapter to redraw. The adapter draws from its own list, which only setData replaces.
 */
package com.soldenia.patient.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.soldenia.patient.apis.ConsultationApi;
import com.soldenia.patient.domain.GetConsultationListReq;
import com.soldenia.patient.domain.GetConsultationListResp;
import com.soldenia.patient.domain.ItemsResp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ConversationListView {

    public Context context;
    ConsultationApi consultationApi;

    public ItemsResp<GetConsultationListResp> model;
    public View view;

    public ListView listView;
    ArrayList<String> itemIdS = new ArrayList<String>();
    boolean isInit = false;
    public ConversationListAdapter adapter = new ConversationListAdapter();

    public ConversationListView(Context context) {
        this.context = context;
        consultationApi = new ConsultationApi(context);
    }

    public void setListView(ListView lv) {
        listView = lv;
        listView.setAdapter(adapter);
    }

    /**
     * Whether or not isInit is set, the request goes out with pickAllData 1.
     */
    public void autoRefreshList(Runnable runnableTemp) {

        if (!isInit) {
            refreshConversationList(1, runnableTemp);
        } else {
            refreshConversationList(1, runnableTemp);
        }

    }

    public void refreshConversationList(final int pickAllData,
            final Runnable runnableTemp) {
        GetConsultationListReq req = new GetConsultationListReq();
        req.setPickAllData(pickAllData);
        // A single call covers page 1 with up to 200 entries; no later pages are requested.
        req.setPage(1);
        req.setSize(200);

        consultationApi.GetConsultationList(req, new ConversationResultListener(this, pickAllData, runnableTemp));

    }

    final void refreshData() {
        // Skips when no response has been stored yet. Otherwise the list inside model is sorted in
        // place by ConversationTimeComparator before the redraw.
        if (model != null && model.getItems() != null) {
            Collections.sort(model.getItems(), new ConversationTimeComparator(this));
            adapter.notifyDataSetChanged();
        }
    }

    public class ConversationListAdapter extends BaseAdapter {
        public List<GetConsultationListResp> list = new ArrayList<GetConsultationListResp>();

        public void setData(List<GetConsultationListResp> list) {
            this.list = list;
        }

        public int getCount() {
            // A null list counts as empty, so the ListView shows no rows instead of failing on
            // size().
            return list == null ? 0 : list.size();
        }

        public Object getItem(int position) {
            return list == null ? null : list.get(position);
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            if (list == null) {
                return null;
            }
            GetConsultationListResp dto = list.get(position);

            if (dto == null) {
                return null;
            }

            View view = convertView;
            // A fresh row creates a ConverationListItemView and keeps it in the view's tag. A
            // recycled row takes that manager back from the tag and rebinds it to the current dto,
            // so each row view keeps one manager for its whole life.
            if (convertView == null) {
                ConverationListItemView mgr = new ConverationListItemView(
                        context);
                mgr.setData(dto);
                view = mgr.view;
                view.setTag(mgr);
            } else {
                ConverationListItemView mgr = (ConverationListItemView) view
                        .getTag();
                mgr.setData(dto);
            }
            return view;
        }
    }
}
