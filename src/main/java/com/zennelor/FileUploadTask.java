/*
 * Runnable that starts an upload of type 1 from the path kept by owner.upImgUtils and leaves
 * attachPath unchanged.
 */
package com.zennelor;

class FileUploadTask implements Runnable {
    final MyActivityZenneLor owner;

    FileUploadTask(MyActivityZenneLor activity) {
        owner = activity;
    }

    @Override
    public void run() {
        owner.uploadFiles(1, owner.upImgUtils.getPath());
    }
}
