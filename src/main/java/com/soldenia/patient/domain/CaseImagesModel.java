/*
 * Serializable record of one case image holding a URL, an extension and a Bytes string, each
 * stored as given.
 */
package com.soldenia.patient.domain;

import java.io.Serializable;

/***
 * 病例
 *
 */
public class CaseImagesModel  implements  Serializable{
	private static final long serialVersionUID = 1L;
	 private String Url;
	 private String Extension;
	 private String Bytes;
	public String getUrl() {
		return Url;
	}
	public void setUrl(String url) {
		Url = url;
	}
	public String getExtension() {
		return Extension;
	}
	public void setExtension(String extension) {
		Extension = extension;
	}
	/**
	 * Returns the String exactly as set, and nothing is decoded here.
	 */
	public String getBytes() {
		return Bytes;
	}
	public void setBytes(String bytes) {
		Bytes = bytes;
	}
	 
}
