/*
 * Request parameters for fetching a page of consultations: three int flags, a page number and a
 * page size, none of which are validated here.
 */
package com.soldenia.patient.domain;

public class GetConsultationListReq {
	/** 是否拉全部的数据 */
	private int PickAllData;

	/** 是否院内主动求助 */
	private int IsCooHospital;

	/** 是否结束 */
	private int IsFinish;

	/**
	 * Page and Size are passed through as set; a zero left unset is sent unchanged.
	 */
	private int Page;

	private int Size;

	public int getPickAllData() {
		return PickAllData;
	}

	public void setPickAllData(int pickAllData) {
		PickAllData = pickAllData;
	}

	public int getIsCooHospital() {
		return IsCooHospital;
	}

	public void setIsCooHospital(int isCooHospital) {
		IsCooHospital = isCooHospital;
	}

	public int getIsFinish() {
		return IsFinish;
	}

	public void setIsFinish(int isFinish) {
		IsFinish = isFinish;
	}

	public int getPage() {
		return Page;
	}

	public void setPage(int page) {
		Page = page;
	}

	public int getSize() {
		return Size;
	}

	public void setSize(int size) {
		Size = size;
	}

}
