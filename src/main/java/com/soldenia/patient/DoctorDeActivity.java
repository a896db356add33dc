/*
 * Copies the i9 extra into i1 and only then calls super.onCreate.
 */
package com.soldenia.patient;

import android.os.Bundle;

/**
 * 专家详情：调用方把专家（ZhuanjiaListItem）放在 "i9" 里，详情页 ZhuanjiaDetailActivity 从 "i1" 读它
 */
public class DoctorDeActivity extends ZhuanjiaDetailActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getIntent().putExtra("i1", getIntent().getSerializableExtra("i9"));
        super.onCreate(savedInstanceState);
    }
}
