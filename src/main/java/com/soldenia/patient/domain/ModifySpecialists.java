/*
 * Serializable holder pairing an integer Id with a list of Specialists. It can be filled through
 * the no-argument constructor and setters, or in one step through the two-argument constructor.
 * Its text form comes from ToStringUtil.
 */
package com.soldenia.patient.domain;

import com.soldenia.patient.utils.ToStringUtil;

import java.io.Serializable;

public class ModifySpecialists implements Serializable{
	   private static final long serialVersionUID = 1L;
	    private int Id;
	private java.util.List<Specialists> Specialists;
	public java.util.List<Specialists> getSpecialists() {
		return Specialists;
	}
	public void setSpecialists(java.util.List<Specialists> specialists) {
		Specialists = specialists;
	}
	public ModifySpecialists() {
        }

        public int getId() {
            return Id;
        }

        public void setId(int id) {
            Id = id;
        }

        /**
         * Stores the list reference as given, not a copy, so later changes to the caller's list
         * show through getSpecialists.
         */
        public ModifySpecialists(int id,java.util.List<Specialists> specialists) {
        	this.Id=id;
        	this.Specialists=specialists;
		}
        @Override
        public String toString() {
        	
        	return ToStringUtil.getString(this);
        }
}
