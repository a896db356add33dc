package com.soldenia.patient.domain;

/**
 * 封装异步加载结果的对象
 *
 *
 */
public class AsyncTaskMessage  {

	/**
	 * A fresh message reads as success until what is changed.
	 */
	public int what = 0; // 返回成功还是失败，成功为0（success），其他数字为失败。
	public int requestCode; // 自定义结果返回码
	public String result; // 自定义信息
	public String error; // 自定义异常信息
	
}
