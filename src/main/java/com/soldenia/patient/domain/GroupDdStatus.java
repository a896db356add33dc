/*
 * Defines five int status codes, 0 to 4, returned when an invitation is started.
 */
package com.soldenia.patient.domain;

import java.io.Serializable;

/** 开启邀请时候的返回状态码 */
public class GroupDdStatus implements Serializable{
	public final static int Status_wait = 0;

    public final static int Status_refuse = 1;
    
    public final static int Status_waitFirst = 2;
    
    public final static int Status_start = 3;
    
    public final static int Status_finish = 4;

	
	

}
