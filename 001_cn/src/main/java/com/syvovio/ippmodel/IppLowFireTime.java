package com.syvovio.ippmodel;

/**
 * CookerTime分火力状态基类
 * 
 */

public class IppLowFireTime 
{
	/**
	 * Plain holder. Both fields read 0 until assigned.
	 */
	public int mFireLevel; // 火力状态
	public int mTime;	   // 火力时间
}
