/*
 * Opens FzCaseInfoActivity for the case at the clicked row. It reads that row from the activity's
 * fzCaseLists at click time and passes its case type as extra i1 and its id as extra i9.
 */
package com.zennelor;

import android.content.Intent;
import android.view.View;

import com.soldenia.patient.domain.FzCaseListCard;

class FzCaseClickListener implements View.OnClickListener{

    final ReConsultationCaseActivity.ConsultationCaseAdapter adapter;
    final int position;

    FzCaseClickListener(ReConsultationCaseActivity.ConsultationCaseAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }


    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.activity, FzCaseInfoActivity.class);
        intent.putExtra("i1", adapter.activity.fzCaseLists.get(position).getCaseType());
        intent.putExtra("i9", adapter.activity.fzCaseLists.get(position).getId());
        adapter.activity.startActivity(intent);
    }
}
