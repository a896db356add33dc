/*
 * Int codes for where a message sits in the chat: left, right or center.
 */
package com.soldenia.patient.message;

public class MessageLocation {
	public static final int LEFT = 0;
	public static final int RIGHT = 1;
	public static final int CENTER = 2;
}
