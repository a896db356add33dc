/*
 * Runnable that turns a picked image path into the owner's attachPath and then starts an upload of
 * type 1 from the upImgUtils path.
 */
package com.zennelor;

import android.net.Uri;

import com.soldenia.patient.utils.UploadImgUtils;
import com.soldenia.patient.utils.Utils;

class ImageUploadTask implements Runnable {
    final MyActivityZenneLor owner;
    final String imagePath;

    ImageUploadTask(MyActivityZenneLor activity, String path) {
        owner = activity;
        imagePath = path;
    }

    @Override
    public void run() {
        // attachPath is resolved through the content resolver, from the local URI built for
        // imagePath, before the upload starts.
        owner.attachPath = Utils.getAttachPath(Uri.parse(UploadImgUtils.getLocalImagurl(imagePath)),
                owner.getContentResolver(), owner.upImgUtils.getPath());
        owner.uploadFiles(1, owner.upImgUtils.getPath());
    }
}
