/*
 * Plain holder of a conversation ID, a results string and a transferred flag, read and written
 * through simple accessors.
 */
package com.soldenia.patient.domain;

public class CloseConversationReq {

	private int ConversationId;
	private String Results;
	private boolean Transferred;

	public int getConversationId() {
		return ConversationId;
	}

	public void setConversationId(int conversationId) {
		ConversationId = conversationId;
	}

	public String getResults() {
		return Results;
	}

	public void setResults(String results) {
		Results = results;
	}

	/**
	 * Follows the boolean is-prefix naming, and a new object reports false.
	 */
	public boolean isTransferred() {
		return Transferred;
	}

	public void setTransferred(boolean transferred) {
		Transferred = transferred;
	}
}
