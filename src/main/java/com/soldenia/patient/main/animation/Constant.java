/*
 * One static, mutable setting shared app-wide, starting as SCALE.
 */
package com.soldenia.patient.main.animation;

/**
 * 界面进入动画的类型，各界面在onCreate里设置后交给SwitchAnimationUtil。
 */
public class Constant {
	public static SwitchAnimationUtil.AnimationType mType = SwitchAnimationUtil.AnimationType.SCALE;
}
