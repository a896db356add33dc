/*
 * Serializable pair of an OrderId and a list of specialist ids. It is built either empty or
 * through the two-argument constructor, and its toString is delegated to ToStringUtil.
 */
package com.soldenia.patient.domain;

import com.soldenia.patient.utils.ToStringUtil;

import java.io.Serializable;
import java.util.ArrayList;

public class RefusedDoctorIds implements Serializable {
  private static final long serialVersionUID = 1L;
  private int OrderId;
private ArrayList<Integer> SpecialistId;
 
	
/**
 * Keeps the caller's ArrayList rather than a copy, so later changes to that list show up here.
 */
public RefusedDoctorIds(int orderid,ArrayList<Integer> Specialists){
	this.OrderId = orderid;
	this.SpecialistId=Specialists;
}

public int getOrderId() {
	return OrderId;
}
public void setOrderId(int orderId) {
	OrderId = orderId;
}
public ArrayList<Integer> getSpecialistId() {
	return SpecialistId;
}
public void setSpecialistId(ArrayList<Integer> specialistId) {
	SpecialistId = specialistId;
}

public RefusedDoctorIds() {
        }

@Override
public String toString() {
	
	return ToStringUtil.getString(this);
}
}
