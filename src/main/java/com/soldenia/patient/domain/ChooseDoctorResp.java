package com.soldenia.patient.domain;

import java.io.Serializable;

/**
 * The doctor the server recommends for a department (GetRecSpecialist).
 */
public class ChooseDoctorResp implements Serializable {
	private static final long serialVersionUID = 1L;
	private int Id;
}
