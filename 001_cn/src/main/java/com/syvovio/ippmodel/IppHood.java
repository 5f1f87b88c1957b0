/*
 * Holds hood settings that IppHoodCooker updates after successful wind, illumination and
 * wind-by-smoke writes.
 */
package com.syvovio.ippmodel;

/**
 * 抽油烟机状态基类
 * 
 */

public class IppHood {

	public int mWindLevel;	
	public int mWindLevel_left;
	public int mWindLevel_right;	
	public int mIllumination;	
	public int mWindBySmoke;	
	public int mSmokeLevel;
	public int mErrorDetection;	
	public int mUsedTime;
	
}
