/*
 * Holds one picture path string with a getter and setter; PicPath stays null until it is set.
 */
package com.soldenia.patient.domain;

public class ImgLunbo {
    private String PicPath;

    public String getPicPath() {
        return PicPath;
    }

    public void setPicPath(String picPath) {
        PicPath = picPath;
    }
}
