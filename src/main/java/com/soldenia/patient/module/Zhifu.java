/*
 * Groups payment helpers. ChuangjiWenzhen creates or refreshes a locally stored consultation for a
 * doctor through ConsultationsDaoNew. TanchuZhifukuang shows the pay-method dialog, backed by
 * PayChoiceListener. The Qu* methods start AliPayActivity with the order fields as intent extras,
 * and they differ only in how they launch: a plain start, a start for a result, or a start that
 * then finishes the caller.
 */
package com.soldenia.patient.module;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.soldenia.patient.R;
import com.soldenia.patient.dao.ConsultationsDaoNew;
import com.soldenia.patient.domain.ConsultationNew;
import com.soldenia.patient.domain.FromUser;
import com.soldenia.patient.domain.LastMessageNew;
import com.soldenia.patient.domain.MessagePanDuan2;
import com.soldenia.patient.domain.ZhuanjiaDetailItem;
import com.soldenia.patient.domain.ZhuanjiaListItem;
import com.soldenia.patient.utils.ConstantUtil;
import com.soldenia.patient.utils.DialogUtil;
import com.solsavan.AliPayActivity;

public class Zhifu {

    /**
     * 创建问诊记录
     */
    public static void ChuangjiWenzhen(Context context, int docID, FromUser fromUser) {
        // The DAO is keyed by the id as a string, so docID 42 is looked up as "42". An existing
        // record keeps its messages and status and only gets the new fromUser.
        ConsultationNew consultation = ConsultationsDaoNew.getInstance().getConsultationById(docID + "");
        if (consultation != null) {
            consultation.setFromUser(fromUser);
            consultation.setId(docID);
            ConsultationsDaoNew.getInstance().save(consultation);
        } else {
            // A new record starts with an empty last message of status 0, no messages, and status
            // 1 with its jxz label. It also gets the current time in seconds, so for example
            // 1234567 ms is stored as 1234.
            ConsultationNew consultationsItem = new ConsultationNew();
            consultationsItem.setFromUser(fromUser);
            consultationsItem.setId(docID);
            LastMessageNew lastMessageItem = new LastMessageNew();
            lastMessageItem.setContent("");
            lastMessageItem.setStatus(0);
            consultationsItem.setLastMessage(lastMessageItem);
            consultationsItem.setLastUpdateTime(System.currentTimeMillis() / 1000);
            consultationsItem.setMessageCount(0);
            consultationsItem.setStatus(1);
            consultationsItem.setStatusString(context.getResources().getString(R.string.jxz));
            ConsultationsDaoNew.getInstance().save(consultationsItem);
        }
    }

    /**
     * 创建问诊记录，医生取自列表的一行
     */
    public static void ChuangjiWenzhen(Context context, int docID, ZhuanjiaListItem doctor) {
        // Only the name, id and picture come from the list item; gender is fixed at 0 before
        // delegating to the FromUser overload.
        FromUser fromUser = new FromUser();
        fromUser.setDisplayName(doctor.getSpecialistName());
        fromUser.setGender(0);
        fromUser.setId(doctor.getId());
        fromUser.setProfilePicture(doctor.getDetailsProfilePicture());
        ChuangjiWenzhen(context, docID, fromUser);
    }

    /**
     * 弹出支付
     */
    public static void TanchuZhifukuang(Context context, int conID) {
        // Passes conID and an empty string to the dialog; the user's choice then reaches
        // PayChoiceListener.onClick.
        DialogUtil.showDialogPay(context, conID, "",
                new PayChoiceListener(context));
    }

    /*
     * 取支付
     */
    public static void QuZhifu(Activity activity, int consID, String merchantOutTradeNo, String montype, String name, String des, int tofrom) {
        // The extras are i1 montype, i9 name, i10 des, i7 the trade number, i11 tofrom and i12 the
        // payment notify address, and each Qu* method sets these same six keys.
        Intent intent = new Intent(activity, AliPayActivity.class);

        intent.putExtra("i1", montype);
        intent.putExtra("i9", name);
        intent.putExtra("i10", des);
        intent.putExtra("i7", merchantOutTradeNo);
        intent.putExtra("i11", tofrom);
        intent.putExtra("i12", "http://api.example:9000/AppApI3/Alipay_Notify_url.aspx");
        activity.startActivity(intent);
    }

    public static void QuZhifuHz(Activity activity, int consID, String merchantOutTradeNo, String montype, String name, String des, int tofrom) {
        Intent intent = new Intent(activity, AliPayActivity.class);

        intent.putExtra("i1", montype);
        intent.putExtra("i9", name);
        intent.putExtra("i10", des);
        intent.putExtra("i7", merchantOutTradeNo);
        intent.putExtra("i11", tofrom);
        intent.putExtra("i12", "http://api.example:9000/AppApI3/Alipay_Notify_url.aspx");
        // This is started for a result, so the caller's onActivityResult sees
        // ConstantUtil.REQUEST_GROUP_PAY as the request code.
        activity.startActivityForResult(intent, ConstantUtil.REQUEST_GROUP_PAY);
    }

    /**
     * 再加号（在线支付）
     */
    public static void QuZhifuAddNum(Activity activity, int consID, String merchantOutTradeNo, String montype, String name, String des, int tofrom) {
        Intent intent = new Intent(activity, AliPayActivity.class);

        intent.putExtra("i1", montype);
        intent.putExtra("i9", name);
        intent.putExtra("i10", des);
        intent.putExtra("i7", merchantOutTradeNo);
        intent.putExtra("i11", tofrom);
        intent.putExtra("i12", "http://api.example:9000/AppApI3/Alipay_Notify_url.aspx");
        activity.startActivity(intent);

    }

    /*
     * 判断支付
     */
    public static void QuZhifu_ZhuanjiaActivity(Activity activity, int consID, String merchantOutTradeNo,
            MessagePanDuan2 mpd, ZhuanjiaListItem model, String topaybl, String montype, String name, String des,
            int tofrom) {
        Intent intent = new Intent(activity, AliPayActivity.class);

        intent.putExtra("i1", montype);
        intent.putExtra("i9", name);
        intent.putExtra("i10", des);
        intent.putExtra("i7", merchantOutTradeNo);
        intent.putExtra("i11", tofrom);
        intent.putExtra("i12", "http://api.example:9000/AppApI3/Alipay_Notify_url.aspx");
        activity.startActivity(intent);
        // Finishing right after starting removes the caller from the back stack, so returning from
        // payment skips that screen.
        activity.finish();

    }

    /**
     * 判断支付(专家detail)
     */
    public static void QuZhifu_ZhuanjiaDetailActivity(Activity activity, int consID, String merchantOutTradeNo,
            MessagePanDuan2 mpd, ZhuanjiaDetailItem model, String topaybl, String montype, String name, String des,
            int tofrom) {
        Intent intent = new Intent(activity, AliPayActivity.class);

        intent.putExtra("i1", montype);
        intent.putExtra("i9", name);
        intent.putExtra("i10", des);
        intent.putExtra("i7", merchantOutTradeNo);
        intent.putExtra("i11", tofrom);
        intent.putExtra("i12", "http://api.example:9000/AppApI3/Alipay_Notify_url.aspx");
        // Unlike the list-item variant, this one leaves the calling activity running.
        activity.startActivity(intent);

    }
}
