/*
 * Serializable record of one rating as shown to the patient. It holds the rater's name, full name,
 * picture and region, whether that name is hidden, the integer Rate, the text Content and Reply,
 * the rated specialist's name and picture, a long Time, and a list of Pingjia impressions. It only
 * stores values: no field is checked against or derived from another.
 */
package com.soldenia.patient.domain;

import java.io.Serializable;

public class MyRatings  implements Serializable{
  private static final long serialVersionUID = 1L;
  private java.util.List<Pingjia> Impressions;
  private String Reply;
  private String SpecialistName;
  private String SpecialistProfilePicture;

  private long Time;

  private String RaterProfilePicture;

  private String RaterName;

  private int Rate;

  private String Content;

/**
 * Boxed Boolean, so it stays null until set and must be null-checked before it is used in a
 * condition.
 */
private Boolean HiddenName;
private String RaterFullName;
  public java.util.List<Pingjia> getImpressions() {
	return Impressions;
}
public void setImpressions(java.util.List<Pingjia> impressions) {
	Impressions = impressions;
}
public String getReply() {
	return Reply;
}
public void setReply(String reply) {
	Reply = reply;
}
public String getSpecialistName() {
	return SpecialistName;
}
public void setSpecialistName(String specialistName) {
	SpecialistName = specialistName;
}
public String getSpecialistProfilePicture() {
	return SpecialistProfilePicture;
}
public void setSpecialistProfilePicture(String specialistProfilePicture) {
	SpecialistProfilePicture = specialistProfilePicture;
}
public long getTime() {
	return Time;
}
public void setTime(long time) {
	Time = time;
}
public String getRaterProfilePicture() {
	return RaterProfilePicture;
}
public void setRaterProfilePicture(String raterProfilePicture) {
	RaterProfilePicture = raterProfilePicture;
}
public String getRaterName() {
	return RaterName;
}
public void setRaterName(String raterName) {
	RaterName = raterName;
}
public int getRate() {
	return Rate;
}
public void setRate(int rate) {
	Rate = rate;
}
public String getContent() {
	return Content;
}
public void setContent(String content) {
	Content = content;
}
public Boolean getHiddenName() {
	return HiddenName;
}
public void setHiddenName(Boolean hiddenName) {
	HiddenName = hiddenName;
}
public String getRaterFullName() {
	return RaterFullName;
}
public void setRaterFullName(String raterFullName) {
	RaterFullName = raterFullName;
}
public String getRaterRegion() {
	return RaterRegion;
}
public void setRaterRegion(String raterRegion) {
	RaterRegion = raterRegion;
}
/**
 * Declared after its accessors, which Java allows; being private, it is reached only through
 * getRaterRegion and setRaterRegion.
 */
private String RaterRegion;
}
