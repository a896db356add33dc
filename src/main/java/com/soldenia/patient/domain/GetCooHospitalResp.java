/*
 * Response item for one partner hospital, with id, name, a list of image addresses and a
 * recommended picture.
 */
package com.soldenia.patient.domain;

import java.util.List;

public class GetCooHospitalResp {
    private int Id;

    private String DisplayName;

    private List<String> Images;

    /** 推荐照片 */
    public String Picture;

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getDisplayName() {
        return DisplayName;
    }

    public void setDisplayName(String displayName) {
        DisplayName = displayName;
    }

    public List<String> getImages() {
        return Images;
    }

    /**
     * Stores the given list itself, so later changes by the caller show through getImages.
     */
    public void setImages(List<String> images) {
        Images = images;
    }

    public String getPicture() {
        return Picture;
    }

    public void setPicture(String picture) {
        Picture = picture;
    }
}
