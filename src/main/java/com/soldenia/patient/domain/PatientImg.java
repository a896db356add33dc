package com.soldenia.patient.domain;

import android.graphics.Bitmap;

/**
 * 病例图片: one row of the patientimgBean table (id, patientid, imgpath and the image itself).
 */
public class PatientImg {
	private int id;
	private int patientid;
	private String imgpath;
	private Bitmap imgbitmap;
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public int getPatientid() {
		return patientid;
	}
	public void setPatientid(int patientid) {
		this.patientid = patientid;
	}
	public String getImgpath() {
		return imgpath;
	}
	public void setImgpath(String imgpath) {
		this.imgpath = imgpath;
	}
	public Bitmap getImgbitmap() {
		return imgbitmap;
	}
	public void setImgbitmap(Bitmap imgbitmap) {
		this.imgbitmap = imgbitmap;
	}
}
