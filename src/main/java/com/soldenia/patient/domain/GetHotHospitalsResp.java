/*
 * Response item for one popular hospital: id, name and a partner-hospital flag stored as an int.
 */
package com.soldenia.patient.domain;

public class GetHotHospitalsResp {
    private int Id;

    private String DisplayName;

    private int IsCooHospital;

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

    public int getIsCooHospital() {
        return IsCooHospital;
    }

    public void setIsCooHospital(int isCooHospital) {
        IsCooHospital = isCooHospital;
    }

}
