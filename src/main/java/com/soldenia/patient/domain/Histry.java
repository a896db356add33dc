package com.soldenia.patient.domain;

/**
 * 历史搜索记录: the search text and the time it was saved.
 */
public class Histry {
	private String content;
	private long time;

	public Histry(String content, long time) {
		super();
		this.content = content;
		this.time = time;
	}
	public String getContent() {
		return content;
	}
	public long getTime() {
		return time;
	}
}
