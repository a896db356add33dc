/*
 * Turns amounts into two-decimal strings with DecimalFormat. Depending on the method, the result
 * is the plain number, the number with a yuan suffix, or "免费" for values of zero or below.
 */
package com.soldenia.patient.utils;

import java.text.DecimalFormat;

public class DoubleUtil {

	//保留两位小数，类型返回String类型，如果小于等于0，返回“0.00”
	public static String double2StrPoint2(double value){
		// NaN is not <= 0, so it takes the formatting branch. DecimalFormat rounds half-even by
		// default and uses the default locale's separator, so 0.125 becomes 0.12 and 2.5 becomes
		// 2.50.
		if(!(value<=0)){
			DecimalFormat decimalFormat = new DecimalFormat("0.00");
			String p =decimalFormat.format(value);
			String q = p;
			return q;
		}else{
			return "0.00";
		}

	}

	//保留两位小数，类型返回String类型，然后拼一个元符号，如果返回小于等于0，返回文字“免费”
	public static String double2StrPoint2FreeYuan(double value){
		if(!(value<=0)){
			DecimalFormat decimalFormat = new DecimalFormat("0.00");
			String p =decimalFormat.format(value);
			String q = p + "元";
			return q;
		}else{
			return "免费";
		}

	}
	//保留两位小数，类型返回String类型，然后拼一个元/次，如果返回小于等于0，返回文字“免费”
	public static String double2StrPoint2FreeYuanPerTime(double value){
		if(!(value<=0)){
			DecimalFormat decimalFormat = new DecimalFormat("0.00");
			String p =decimalFormat.format(value);
			String q = p + "元/次";
			return q;
		}else{
			return "免费";
		}

	}
	/**
	 * 保留两位小数，类型返回String类型，如果小于等于0，返回文字“免费”
	 */
	public static String double2StrPoint2Free(double value){
		if(!(value<=0)){
			DecimalFormat decimalFormat = new DecimalFormat("0.00");
			String p =decimalFormat.format(value);
			String q = p;
			return q;
		}else{
			return "免费";
		}

	}
}
