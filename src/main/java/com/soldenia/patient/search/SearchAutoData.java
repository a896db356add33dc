package com.soldenia.patient.search;

/**
 * One row of the search history list: a keyword searched before, or the clear-history entry.
 */
public class SearchAutoData {
	private String content;

	public SearchAutoData(String content) {
		this.content = content;
	}

	public String getContent() {
		return content;
	}
}
