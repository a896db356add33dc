/*
 * Menu grid handler for ZhuanjiaActivity2: tapping the entry whose id equals GridView_ID flips
 * allLoad and rebuilds the menu through setMenu, while any other entry opens
 * ZhuanjiaKeshiListViewActivity with that ZhuanjiaTitle under i1.
 */
package com.soldenia.patient;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.soldenia.patient.domain.ZhuanjiaTitle;

/**
 * 专家菜单点击监听器
 * 1. 点中展开/收起项时切换菜单展开状态
 * 2. 否则将选中菜单传入专家科室列表界面处理展示
 */
class ZhuanjiaGridItemClickListener implements OnItemClickListener {

    final ZhuanjiaActivity2 activity;

    ZhuanjiaGridItemClickListener(ZhuanjiaActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 展开/收起项
        if (activity.zhuanjiaTitle.get(position).getId() == ZhuanjiaActivity2.GridView_ID) {

            // Toggling and then calling setMenu lets the one entry act as both expand and
            // collapse.
            activity.allLoad = !activity.allLoad;
            activity.setMenu();

        } else {
            // Taken from the grid's adapter, while the toggle check above reads zhuanjiaTitle at
            // the same position.
            ZhuanjiaTitle item = (ZhuanjiaTitle) parent.getItemAtPosition(position);
            Intent intent = new Intent(activity, ZhuanjiaKeshiListViewActivity.class);
            intent.putExtra("i1", item);
            activity.startActivity(intent);
        }
    }
}
