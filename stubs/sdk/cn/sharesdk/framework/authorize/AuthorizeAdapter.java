/*
 * Stand-in for ShareSDK's AuthorizeAdapter (the SDK is not served).
 * The base of the app's SharedAdapter; the stand-in shows no authorization page, so it is empty.
 */
package cn.sharesdk.framework.authorize;

public class AuthorizeAdapter {
}
