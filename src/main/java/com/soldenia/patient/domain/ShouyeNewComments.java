/*
 * Carries one rating entry: the rater's short name, full name and picture, the comment text, and a
 * flag for hiding the name.
 */
package com.soldenia.patient.domain;

/**
 * 
 * 类描述： app首页最新评价
 */
public class ShouyeNewComments {

    private String RaterName;
    private String RaterProfilePicture;
    private String Content;
    /**
     * HiddenName is a boxed Boolean, so it can be null as well as true or false, and writing if
     * (getHiddenName()) throws NullPointerException while it is unset.
     */
    private Boolean HiddenName;
    private String RaterFullName;
	public String getRaterName() {
		return RaterName;
	}
	public void setRaterName(String raterName) {
		RaterName = raterName;
	}
	public String getRaterProfilePicture() {
		return RaterProfilePicture;
	}
	public void setRaterProfilePicture(String raterProfilePicture) {
		RaterProfilePicture = raterProfilePicture;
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
    
}
