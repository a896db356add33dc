/*
 * Holds one record with an id, three text fields, GoodDeptment, and two lists of Desc and Picture
 * pairs. Values go in through setters and come out through getters unchanged. The lists are stored
 * and returned by reference, so the caller and this bean share them. HonorsEntity and EquipsEntity
 * have identical fields but are separate types, so one can't be put in the other's list.
 */
package com.soldenia.patient.domain;

import java.util.List;

public class YyjsMoreDetailBean  {

    private int Id;
    private String Introduction;
    private String News;
    private String GoodDeptment;
    private String MoreDetails;
    /**
     * Null until setHonors runs, so code that iterates getHonors has to check for null first,
     * since no empty list is ever supplied.
     */
    private List<HonorsEntity> Honors;
    private List<EquipsEntity> Equips;
    public int getId() {
        return Id;
    }

    public String getGoodDeptment() {
        return GoodDeptment;
    }

    /**
     * Assigns through the bare field name, which works because the lowercase parameter name
     * differs from the capitalized field and doesn't shadow it.
     */
    public void setGoodDeptment(String goodDeptment) {
        GoodDeptment = goodDeptment;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public void setIntroduction(String Introduction) {
        this.Introduction = Introduction;
    }

    public void setNews(String News) {
        this.News = News;
    }

    public void setMoreDetails(String MoreDetails) {
        this.MoreDetails = MoreDetails;
    }

    public void setHonors(List<HonorsEntity> Honors) {
        this.Honors = Honors;
    }

    public void setEquips(List<EquipsEntity> Equips) {
        this.Equips = Equips;
    }

    public String getIntroduction() {
        return Introduction;
    }

    public String getNews() {
        return News;
    }

    public String getMoreDetails() {
        return MoreDetails;
    }

    public List<HonorsEntity> getHonors() {
        return Honors;
    }

    public List<EquipsEntity> getEquips() {
        return Equips;
    }

    public static class HonorsEntity {

        private String Desc;
        private String Picture;

        public void setDesc(String Desc) {
            this.Desc = Desc;
        }

        public void setPicture(String Picture) {
            this.Picture = Picture;
        }

        public String getDesc() {
            return Desc;
        }

        public String getPicture() {
            return Picture;
        }
    }

    public static class EquipsEntity {

        private String Desc;
        private String Picture;

        public void setDesc(String Desc) {
            this.Desc = Desc;
        }

        public void setPicture(String Picture) {
            this.Picture = Picture;
        }

        public String getDesc() {
            return Desc;
        }

        public String getPicture() {
            return Picture;
        }
    }
}
