/*
 * Stand-in for Yuntongxun ECSDK's VideoRatio (the SDK is not served). No video stream ever
 * runs, so no ratio change is reported; the type only carries the listener signatures.
 */
package com.yuntongxun.ecsdk;

public class VideoRatio {
}
