/*
 * Holds a Serializable pair of an int Id and a HospitalName string, both set and read through
 * plain accessors.
 */
package com.soldenia.patient.domain;

import java.io.Serializable;

public class ZxHos implements Serializable {
    private static final long serialVersionUID = 1L;

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getHospitalName() {
        return HospitalName;
    }

    public void setHospitalName(String hospitalName) {
        HospitalName = hospitalName;
    }

    /**
     * Declared after the accessors that use it, which Java allows for fields referenced inside
     * method bodies.
     */
    private int Id;

    private String HospitalName;

}
