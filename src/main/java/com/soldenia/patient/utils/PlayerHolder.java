/*
 * One static slot; storing a new animation replaces the reference to the previous one.
 */
package com.soldenia.patient.utils;

import android.graphics.drawable.AnimationDrawable;

/**
 * 正在播放的语音动画，离开聊天界面时停掉
 */
public class PlayerHolder {

    public static AnimationDrawable player;
}
