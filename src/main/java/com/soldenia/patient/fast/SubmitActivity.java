package com.soldenia.patient.fast;

import android.os.Bundle;

import com.zennelor.FastWzActivity;

/**
 * 快速问诊提交: the fast consultation screen FastWzActivity. Callers start it without extras, so
 * "i1" defaults to 1 (合作医院科室), as the home page passes it.
 */
public class SubmitActivity extends FastWzActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		getIntent().putExtra("i1", getIntent().getIntExtra("i1", 1));
		super.onCreate(savedInstanceState);
	}
}
