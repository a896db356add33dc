package com.soldenia.patient;

import android.os.Bundle;

/**
 * 合作专家详情：ZhuanjiaKeshiListView3Activity 把专家放在 "i9" 里，详情页 ZhuanjiaDetailActivity 从 "i1" 读它
 */
public class AssociatedDoctorActivity extends ZhuanjiaDetailActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getIntent().putExtra("i1", getIntent().getSerializableExtra("i9"));
        super.onCreate(savedInstanceState);
    }
}
