/*
 * Shows the expert hall through the expert detail screen, changing only the title bar.
 */
package com.soldenia.patient;

import android.os.Bundle;

/**
 * 专家馆：ZhuanjiaKeshiListView4Activity 把选中的专家放在 "i1" 里，按专家详情页显示
 */
public class ZhuanjiaDoctorHallActivity extends ZhuanjiaDetailActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so this title replaces any the parent set.
        initTitleBarWithImgBtn(getString(R.string.zhuanjia), null);
    }
}
