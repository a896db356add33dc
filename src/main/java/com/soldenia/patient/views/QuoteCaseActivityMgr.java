/*
 * Holds the case list screen used for quoting: it inflates a layout with a ListView, and setData
 * stores cases, attaches LVCaseAdapter and refreshes. Each row's click goes to a
 * QuoteCaseClickListener built from the adapter. quoteCaseLisenter is filled in by whoever creates
 * the manager.
 */
package com.soldenia.patient.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.soldenia.patient.R;
import com.soldenia.patient.domain.CaseModelD;

import java.util.ArrayList;
import java.util.List;

public class QuoteCaseActivityMgr {

    public View view;
    public Context context;

    public QuoteCaseLisenter quoteCaseLisenter;

    public interface QuoteCaseLisenter {
        public void onItemClick(CaseModelD model);
    }

    ListView listView;

    List<CaseModelD> data = new ArrayList<CaseModelD>();

    LVCaseAdapter adapter = new LVCaseAdapter();

    public QuoteCaseActivityMgr(Context context) {
        this.context = context;
        view = LayoutInflater.from(context).inflate(R.layout.quotecaseactivity,
                null);
        listView = (ListView) view.findViewById(R.id.lvCases);

    }

    public void setData(List<CaseModelD> data) {
        // Keeps the caller's list itself, not a copy. Passing null makes getCount throw once the
        // ListView asks for its size.
        this.data = data;

        listView.setAdapter(adapter);

        adapter.notifyDataSetChanged();
    }

    public class LVCaseAdapter extends BaseAdapter {
        final QuoteCaseActivityMgr mgr = QuoteCaseActivityMgr.this;
        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView;

            // The CaseItemMgr is made only for a fresh row. Both fresh and recycled rows then read
            // it back from the tag and rebind it to the item at position.
            if (view == null) {
                CaseItemMgr mgr = new CaseItemMgr(context);

                view = mgr.view;
                view.setTag(mgr);
            }

            CaseItemMgr mgr = (CaseItemMgr) view.getTag();
            mgr.setData(data.get(position));

            view.setOnClickListener(new QuoteCaseClickListener(this));

            return view;
        }

    }

}
