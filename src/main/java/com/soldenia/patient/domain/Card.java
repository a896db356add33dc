/*
 * Pairs a QR code string with a CodeSpecialist object, both set and read through plain accessors.
 */
package com.soldenia.patient.domain;

public class Card {
	private String  QRCode;
	private CodeSpecialist Specialist;
	public String getQRCode() {
		return QRCode;
	}
	public void setQRCode(String qRCode) {
		QRCode = qRCode;
	}
	public CodeSpecialist getSpecialist() {
		return Specialist;
	}
	public void setSpecialist(CodeSpecialist specialist) {
		Specialist = specialist;
	}
	
	
}
