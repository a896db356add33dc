/*
 * Builds PatientImg rows from the picked images in Bimp.drr and Bimp.bmp, stores them through the
 * activity's pidservice, and then makes CaseImagesModel entries from the activity's listcimss
 * paths. It then calls FileUtils.deleteDir, joins the entered keyword and description into
 * strContent, and asks the activity to continue with doNetWorkGoToWhere(1).
 */
package com.soldenia.patient.jiahao;

import com.soldenia.patient.domain.CaseImagesModel;
import com.soldenia.patient.domain.PatientImg;
import com.soldenia.patient.uppic.Bimp;
import com.soldenia.patient.uppic.FileUtils;
import com.soldenia.patient.utils.BitMapUtils;
import com.soldenia.patient.utils.CacheUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * JhTjwzActivity4.java
 * 保存图片的线程，保存到本地数据库后拼接病情内容并提交
 */
class ConnectOneRunnable implements Runnable {
    final JhTjwzActivity4 activity;

    ConnectOneRunnable(JhTjwzActivity4 a) {
        this.activity = a;
    }

    @Override
    public void run() {
        List<PatientImg> models = new ArrayList<>();
        if (Bimp.drr != null && Bimp.drr.size() > 0) {
            for (int i = 0; i < Bimp.drr.size(); i++) {
                PatientImg pi = new PatientImg();
                // The name is taken between the last '/' and the last '.', so "a/b/img.png" is
                // saved as SDPATH + "img.JPEG".
                String path = FileUtils.picName(Bimp.drr.get(i));
                pi.setImgpath(FileUtils.SDPATH + path + ".JPEG");
                pi.setPatientid(CacheUtil.getUser().getId());
                // Bimp.bmp is read at the same index as Bimp.drr, so the two lists must stay the
                // same length and order.
                pi.setImgbitmap(Bimp.bmp.get(i));
                models.add(pi);
            }
        }
        // Runs even when no images were picked, with an empty list.
        activity.pidservice.saveList(models);

        List<CaseImagesModel> models_cim = new ArrayList<>();
        if (activity.listcimss != null && activity.listcimss.size() > 0) {
            for (int i = 0; i < activity.listcimss.size(); i++) {
                CaseImagesModel cim = new CaseImagesModel();
                cim.setUrl(activity.listcimss.get(i).getImgpath());
                cim.setExtension(".jpg");
                cim.setBytes(BitMapUtils
                        .GetBitMapFromUrlToStr(activity.listcimss.get(
                                i).getImgpath()));
                models_cim.add(cim);
            }
        }
        FileUtils.deleteDir();

        // With keyword "头痛" and description "三天" this gives "病情关键词：头痛\n病情描述：三天"; it is set before
        // the call below.
        activity.strContent = "病情关键词："
                + activity.ed_bqmcString
                + "\n病情描述："
                + activity.ed_msString;
        // Argument 1 asks for the recommended department of the entered condition.
        activity.doNetWorkGoToWhere(1);
    }
}
