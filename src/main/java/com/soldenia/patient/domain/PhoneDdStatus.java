/*
 * Holds four int status constants, 0 through 3, for comparison with integer status values; it has
 * no instance state.
 */
package com.soldenia.patient.domain;

import java.io.Serializable;

public class PhoneDdStatus  implements Serializable{

	public static final int  Status_wait = 0;	//等待医生回应
	public static final int  Status_agree = 1;
	public static final int  Status_refuse = 2;

	public static final int  Status_close = 3;
}
