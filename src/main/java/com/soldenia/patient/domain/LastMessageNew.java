/*
 * Holds a message's content and an int status as a serializable bean; any int is accepted for
 * Status.
 */
package com.soldenia.patient.domain;

import java.io.Serializable;

public class LastMessageNew implements Serializable {
	private static final long serialVersionUID = 1L;
	private String Content; //	String	内容
	private int Status; //	Int	状态
    public String getContent() {
        return Content;
    }
    public void setContent(String content) {
        Content = content;
    }
	public int getStatus() {
		return Status;
	}
	public void setStatus(int status) {
		Status = status;
	}
}
