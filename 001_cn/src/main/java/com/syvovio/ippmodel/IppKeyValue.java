/*
 * Pairs a key with a string value whose kind mValueType records.
 */
package com.syvovio.ippmodel;

/**
 * 基本数据类型键值对
 * 
 */

public class IppKeyValue {

	public int mValueType;
	public String mKey;
	/** 
	 * value值可以是整型，也可是字符串， 根据mValueType值区别
	 */
	public String mValue;

}
