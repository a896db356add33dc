/*
 * Opens ReportDetailActivity for the report at the clicked row. It looks the row up in the
 * adapter's reportList when tapped and passes the report id as extra i1.
 */
package com.zennelor;

import android.content.Intent;
import android.view.View;

import com.soldenia.patient.domain.ReportCard;

class ReportCardClickListener implements View.OnClickListener {
    final QueryReportActivity.ReportAdapter adapter;
    final int position;

    ReportCardClickListener(QueryReportActivity.ReportAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        int id = adapter.reportList.get(position).getId();
        Intent intent = new Intent(adapter.activity, ReportDetailActivity.class);
        intent.putExtra("i1", id);
        adapter.activity.startActivity(intent);
    }
}
