package com.yuntongxun.ecsdk;

/**
 * Stand-in for Yuntongxun ECSDK's VideoRatio (the SDK is not served). No video stream ever
 * runs, so no ratio change is reported; the type only carries the listener signatures.
 */
public class VideoRatio {
}
