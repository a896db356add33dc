/*
 * Holds one Serializable record of display name, icon, id, rank, remark, short name, AskType and a
 * nested Specialist object, each stored and returned without change.
 */
package com.soldenia.patient.domain;

import java.io.Serializable;

public class ZhuanjiaTitle implements Serializable {

	private static final long serialVersionUID = 1L;

	private String DisplayName;

	private String Icon;

	private int Id;
	
	private int Rank;

	private String Remark;
	
	private String ShortName;
	
	/**
	 * The field and its type share the name Specialist; in an expression the name resolves to this
	 * field.
	 */
	private Specialist Specialist;

	/**
	 * Has a getter but no setter, so outside code can't assign it through this class, and it reads
	 * 0 unless set by reflection or deserialization.
	 */
	private int AskType;

	public int getAskType() {
		return AskType;
	}

	public String getShortName() {
		return ShortName;
	}

	public void setShortName(String shortName) {
		ShortName = shortName;
	}

	public int getRank() {
		return Rank;
	}

	public void setRank(int rank) {
		Rank = rank;
	}

	public Specialist getSpecialist() {
		return Specialist;
	}

	public void setSpecialist(Specialist specialist) {
		Specialist = specialist;
	}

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

	public String getIcon() {
		return Icon;
	}

	public void setIcon(String icon) {
		Icon = icon;
	}

	public String getRemark() {
		return Remark;
	}

	public void setRemark(String remark) {
		Remark = remark;
	}

}
