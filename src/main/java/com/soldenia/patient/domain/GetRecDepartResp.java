/*
 * Response item for a recommended department, holding only its id and display name.
 */
package com.soldenia.patient.domain;

public class GetRecDepartResp {
    private int Id;

    private String DisplayName;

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

}
