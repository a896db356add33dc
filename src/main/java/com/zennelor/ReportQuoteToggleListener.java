/*
 * Toggles whether a report is quoted, keeping the button's selected state, the report's quote flag
 * and the activity's quoteCount in step.
 */
package com.zennelor;

import android.view.View;
import android.widget.Button;

import com.soldenia.patient.domain.ReportCard;

class ReportQuoteToggleListener implements View.OnClickListener {

    final QueryReportActivity.ReportAdapter adapter;
    final Button button;
    final int position;

    ReportQuoteToggleListener(QueryReportActivity.ReportAdapter adapter,
                              Button button, final int position) {
        this.adapter = adapter;
        this.button = button;
        this.position = position;
    }


    @Override
    public void onClick(View v) {
        boolean isSelected = button.isSelected();
        button.setSelected(!isSelected);
        adapter.reportList.get(position).setQuote(!isSelected);
        // Selecting adds one and deselecting subtracts one; for example, two quoted reports plus
        // one newly selected give a count of three.
        if (!isSelected)
            adapter.activity.quoteCount++;
        else
            adapter.activity.quoteCount--;
    }
}
