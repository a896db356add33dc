/*
 * Stand-in for Umeng update's UpdateResponse (the SDK is not served).
 * The stand-in never finds an update, so a response carries nothing; the listener gets null.
 */
package com.umeng.update;

public class UpdateResponse {
}
