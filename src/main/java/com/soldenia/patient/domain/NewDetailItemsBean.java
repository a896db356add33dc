/*
 * Serializable item pairing an int ProcessingTime with a preformatted ProcessingTimeStr and a
 * DescribeStr text. The two time fields are set separately, so nothing here keeps the string in
 * step with the number.
 */
package com.soldenia.patient.domain;

import java.io.Serializable;

public class NewDetailItemsBean implements Serializable {
	private static final long serialVersionUID = 1L;
  private int ProcessingTime;
  private String ProcessingTimeStr;
  private String DescribeStr;

public int getProcessingTime() {
	return ProcessingTime;
}
public void setProcessingTime(int processingTime) {
	ProcessingTime = processingTime;
}
public String getProcessingTimeStr() {
	return ProcessingTimeStr;
}
public void setProcessingTimeStr(String processingTimeStr) {
	ProcessingTimeStr = processingTimeStr;
}
public String getDescribeStr() {
	return DescribeStr;
}
public void setDescribeStr(String describeStr) {
	DescribeStr = describeStr;
}
}
