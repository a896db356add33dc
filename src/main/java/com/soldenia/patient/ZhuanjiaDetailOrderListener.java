/*
 * When the dialog reports its confirm text, builds a small list item for the doctor from the
 * current detail and opens the VpDingDanDetail screen with it. This is a plain start, not one for
 * a result.
 */
package com.soldenia.patient;

import android.content.Intent;

import com.soldenia.patient.domain.ZhuanjiaListItem;
import com.soldenia.patient.model.IAlertDialogButtonListenerTel2;
import com.zxing.newui.VpDingDanDetail;

class ZhuanjiaDetailOrderListener implements IAlertDialogButtonListenerTel2 {
    private final ZhuanjiaDetailActivity1 act;

    ZhuanjiaDetailOrderListener(ZhuanjiaDetailActivity1 act) { this.act = act; }

    @Override
    public void onClick(int which, String tag, String bianHao) {
        // Matches tag against fixed string literals rather than the string resources the other
        // listeners use.
        if (tag.equals("确定")) {
            Intent intent = new Intent(act.mContext, VpDingDanDetail.class);
            // The order sheet reads a ZhuanjiaListItem: built from the detail shown here.
            ZhuanjiaListItem item = new ZhuanjiaListItem();
            item.setId(act.doctorId);
            item.setDisplayName(act.detailItem.getSpecialistName());
            // A null HospitalDepartment gives an empty department name; detailItem itself must be
            // non-null or this line throws.
            item.setDepName(act.detailItem.HospitalDepartment == null ? "" : act.detailItem.HospitalDepartment.DisplayName);
            intent.putExtra("i1", item);
            act.mContext.startActivity(intent);
        } else if (tag.equals("取消")) {
        }
    }
}
