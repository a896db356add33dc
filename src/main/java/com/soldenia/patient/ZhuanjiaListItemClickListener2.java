/*
 * Button handler on a ZhuanjiaActivity2 list row that gates a doctor action on the user's state.
 * With no cached user it opens LoginActivity; with a display name that is null or empty it opens
 * DataEditActivity and shows the zcxxbwz toast; otherwise it records the doctor and calls
 * doNetWorkGoToWhere2.
 */
package com.soldenia.patient;

import android.content.Intent;
import android.view.View;

import com.soldenia.patient.domain.FromUser;
import com.soldenia.patient.domain.ZhuanjiaListItem;
import com.soldenia.patient.utils.CacheUtil;
import com.soldenia.patient.utils.ToastUtil;

/**
 * 专家列表项按钮监听器，调用 doNetWorkGoToWhere2
 */
class ZhuanjiaListItemClickListener2 implements View.OnClickListener {

    /**
     * The list adapter; unlike ZhuanjiaListItemClickListener, this class builds intents from
     * holder.activity.mContext and starts them through holder.activity.
     */
    final ZhuanjiaActivity2.ZhuanjiaListAdapter holder;
    final ZhuanjiaListItem item;
    /**
     * Row index, passed on to doNetWorkGoToWhere2.
     */
    final int position;

    ZhuanjiaListItemClickListener2(ZhuanjiaActivity2.ZhuanjiaListAdapter holder, ZhuanjiaListItem item, int position) {
        this.holder = holder;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (CacheUtil.getUser() == null) {
            //未登录
            Intent intent = new Intent(holder.activity.mContext, LoginActivity.class);
            intent.putExtra("i6", "ZhuanjiaActivity");
            holder.activity.startActivity(intent);
        } else {
            String adress = CacheUtil.getUser().getDisplayName();
            if (CacheUtil.getUser() != null && (adress == null || adress.equals(""))) {
                //未完善资料
                Intent intent = new Intent(holder.activity.mContext, DataEditActivity.class);
                intent.putExtra("i6", "ZhuanjiaActivity");
                holder.activity.startActivity(intent);
                ToastUtil.showToastLong(holder.activity.getResources().getString(R.string.zcxxbwz));
            } else {

                int id = CacheUtil.getUser().getId();
                int docId = item.getId();

                // doctroId must be set here, because GoToWhere2DialogListener later reads it for
                // its own request.
                holder.activity.doctroId = docId;
                holder.activity.patient = new FromUser();
                holder.activity.patient.setDisplayName(item.getDisplayName());
                // Gender is fixed at 0, and the doctor id doubles as the FromUser id.
                holder.activity.patient.setGender(0);
                holder.activity.patient.setId(item.getId());
                holder.activity.patient.setProfilePicture(item.getHeadImageUrl());

                // The row position and a final 1 are passed, while the dialog listener uses P and
                // 0 for the same method.
                holder.activity.doNetWorkGoToWhere2(id, docId, position, 1);
            }
        }
    }
}
