/*
 * Maps the static is_Group_Show flag, which is true and has no setter, to VISIBLE or GONE and
 * applies it to views.
 */
package com.soldenia.patient.utils;

import android.view.View;

/**
 * 版本构建工具类
 */
public class MyVersionTool {
	private static boolean is_Group_Show = true;
	
	public static int getGroup_Show() {
		return is_Group_Show ? View.VISIBLE : View.GONE;
	}
	
	public static void showORnot(View view){
		view.setVisibility(getGroup_Show());
	}
}
