/*
 * Holds one snapshot of the hood-and-cooker set's state as plain public fields, with separate left
 * and right values for wind, dry detection, fire status, timers and recipes. IppHoodCooker stores
 * the objects returned by its native status queries in its status field.
 */
package com.syvovio.ippmodel;

import java.util.List;

/**
 * 灶具状态基类
 * 
 */

public class IppHocoStatus 
{

	public int mWindLevel;
	public int mAutoClean;
	public int mSteamClean;
	public int mWindSync;
	public int mWindLevel_left;
	public int mWindLevel_right;
	public int mIllumination;	
	public int mWindBySmoke;	
	public int mSmokeLevel;
	public int mAntiDryDetection_left;
	public int mAntiDryDetection_right;
	public int mGasLeakDetection;
	public int mErrorDetection;	
	public int mCleanMode;	
	public int mHoodUsedTime;
	public int mCookerUsedTime;	
	public int mLeftFireStatus;	
	public int mRightFireStatus;
	public int mLeftBanTimingOff;
	public int mRightBanTimingOff;
	public String recipe_left;
	public String recipe_right;
	public int mLeftTimingOffTime;
	public int mRightTimingOffTime;	
	public List<IppCOTime> lefttime;
	public List<IppCOTime> righttime;
	
}
