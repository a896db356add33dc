/*
 * Holds one public string constant, TAG_TCP, for other code to share.
 */
package com.soldenia.patient.tools;

public class DfineAction {
	public static final String TAG_TCP = "TCP";
}
