/*
 * Holds the contact details shown to users: a logo reference, a contact phone and a description.
 * All three are plain strings with getters and setters, and the class has no Serializable marker.
 */
package com.soldenia.patient.domain;

public class ContactUs {
private   String  Logo;

public String getLogo() {
	return Logo;
}

public void setLogo(String logo) {
	Logo = logo;
}

public String getContactPhone() {
	return ContactPhone;
}

public void setContactPhone(String contactPhone) {
	ContactPhone = contactPhone;
}

public String getDescription() {
	return Description;
}

public void setDescription(String description) {
	Description = description;
}

private   String  ContactPhone;
private   String  Description;
}
