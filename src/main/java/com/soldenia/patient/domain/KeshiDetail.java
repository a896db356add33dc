/*
 * Holds one entry's id, display name, icon, short name, remark and an int Rank. Each has a plain
 * getter and setter with no validation.
 */
package com.soldenia.patient.domain;

public class KeshiDetail {
    private int Id;
    private String DisplayName;
    private String Icon;
    private String ShortName;
    private String Remark;
    /**
     * Rank is stored as given; nothing here sorts by it or checks its range.
     */
    private int Rank;

    public String getDisplayName() {
        return DisplayName;
    }

    public void setDisplayName(String displayName) {
        DisplayName = displayName;
    }

    public String getIcon() {
        return Icon;
    }

    public void setIcon(String icon) {
        Icon = icon;
    }

    public String getShortName() {
        return ShortName;
    }

    public void setShortName(String shortName) {
        ShortName = shortName;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public int getRank() {
        return Rank;
    }

    public void setRank(int rank) {
        Rank = rank;
    }
}
