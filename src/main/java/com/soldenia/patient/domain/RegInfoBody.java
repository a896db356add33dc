/*
 * Holds the key strings for registration request fields and the BusinessTypEnum codes: 1 for
 * Register and 99 for Other.
 */
package com.soldenia.patient.domain;

public class RegInfoBody {
	    public static String mobileNumber   ="mobileNumber"	;
	    public static String password  		="password"	;
	    public static String verifyCode  		="verifyCode"	;
	    public static String businessType  		="businessType"	 	;

	    public static String userType  		="userType"	 	;
	    // 业务类型（1：注册，99：其他）
	    
	    public static  enum  BusinessTypEnum{
	    	Register (1),
	    	Other (99);
	    	private  BusinessTypEnum(int BusinessTypEnumCode){
				this. BusinessTypEnumCode=BusinessTypEnumCode;
			}
			private  int BusinessTypEnumCode;
			/**
			 * Returns the integer code given at construction; for example,
			 * Register.getBusinessTypEnumCode() returns 1.
			 */
			public int getBusinessTypEnumCode(){
				return BusinessTypEnumCode;
			}
	    }
}
