package com.soldenia.patient.domain;

/**
 * The user part of the request header: only the login token.
 */
public class UserToken {
	private String token;

	public void setToken(String token) {
		this.token = token;
	}
}
