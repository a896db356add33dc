/*
 * Serializable record of one group consultation: id, status code, specialist, patient, hospital
 * name and creation time. It is built by either constructor and read through getters.
 */
package com.soldenia.patient.domain;

import com.soldenia.patient.utils.ToStringUtil;

import java.io.Serializable;

public class GroupCon implements Serializable{
	private static final long serialVersionUID = 1L;
    private int GroupConId;
    private int Status;

    private String SpecialistName;

    private String PatientName;
    
    /**医院名称*/
    private String Hospital;
    
    /**
     * Kept as a String, unlike the long timestamps in other domain classes, so no parsing or time
     * zone handling happens here.
     */
    private String CreateTime;

    public String getHospital() {
		return Hospital;
	}

	public void setHospital(String hospital) {
		this.Hospital = hospital;
	}

	public String getCreateTime() {
		return CreateTime;
	}

	public void setCreateTime(String createTime) {
		this.CreateTime = createTime;
	}

	/**
	 * The parameter order puts hospital before patientName, unlike the field order, so swapping
	 * those two String arguments still compiles but stores each name in the wrong field.
	 */
	public GroupCon( int groupConId, int status,
			String specialistName, String hospital,String patientName, String createTime) {
		super();
		GroupConId = groupConId;
		Status = status;
		SpecialistName = specialistName;
		PatientName = patientName;
		Hospital = hospital;
		CreateTime = createTime;
	}
    public GroupCon() {
		super();
	}

	public int getGroupConId() {
		return GroupConId;
	}

	public void setGroupConId(int groupConId) {
		this.GroupConId = groupConId;
	}

	public int getStatus() {
		return Status;
	}

	public void setStatus(int status) {
		this.Status = status;
	}

	public String getSpecialistName() {
		return SpecialistName;
	}

	public void setSpecialistName(String specialistName) {
		this.SpecialistName = specialistName;
	}

	public String getPatientName() {
		return PatientName;
	}

	public void setPatientName(String patientName) {
		this.PatientName = patientName;
	}

	@Override
    public String toString() {
        // Formatting is delegated to ToStringUtil.getString with this object, so the output
        // depends on that helper and not on code in this class.
        return ToStringUtil.getString(this);
    }
}
