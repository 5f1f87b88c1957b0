/*
 * Controls a combined range hood and cooker by forwarding each operation to a native IppCoreJni
 * function keyed by the inherited device ID. Each method checks the inherited protocol type and
 * calls native code only on the LAN branch, returning false or null otherwise; getVerifyCode is
 * the one exception, querying whatever the protocol. Successful setters for wind, illumination,
 * wind-by-smoke, fire level and fire times also copy the new value into the hood or cooker
 * objects. getTime, getStatus, getHighStatus and getVerifyCode cache their results in fields. The
 * constructor leaves hood and cooker unset, so callers must assign them before using the setters
 * that write into them.
 */
package com.syvovio.ippmodel;

import com.syvovio.ippctrl.IHoodCookerFunsets;
import com.syvovio.ippjni.IppCoreJni;

import java.util.List;

/**
 * 抽油烟机灶具套装智能设备
 * 
 */

public class IppHoodCooker extends IppDevice implements IHoodCookerFunsets
{

	String TAG = "HocoCtrl";

	public String verifyCode;
	/**
	 * Written by both getStatus and getHighStatus, so it holds whichever ran last, including a
	 * null result.
	 */
	public IppHocoStatus status;
	/**
	 * Indexed directly by cookernum in setFireLevel, setFireTime and setLowFireTime, so it must be
	 * non-null and hold an entry at every index a caller passes.
	 */
	public List<IppCooker> cooker;
	/**
	 * Must be assigned before setWind, setIllumination or setWindBySmoke succeed, since they write
	 * into it after the native call returns true.
	 */
	public IppHood hood;
	/**
	 * Last result of getTime, stored even when that result is null.
	 */
	public IppDtime hocotime;
	
	@Override
	public boolean setWind(int windlevel) 
	{
		if(mProtocolType == IppConstractData.IPP_LAN)
		{
			// The cache changes only after the native call reports success, so a failed write
			// leaves hood.mWindLevel at its old value.
			if(IppCoreJni.fnHOCOSetWind(mDeviceID, windlevel)==true)
			{
				hood.mWindLevel = windlevel;
				return true;
			}
		}
		else if(mProtocolType == IppConstractData.IPP_WAN)
		{
			
		}
		
		return false;
	}

	@Override
	public boolean setIllumination(int illumination) 
	{
		if(mProtocolType == IppConstractData.IPP_LAN)
		{
			if(IppCoreJni.fnHOCOSetIllumination(mDeviceID, illumination)==true)
			{
				hood.mIllumination = illumination;
				return true;
			}
		}
		else if(mProtocolType == IppConstractData.IPP_WAN)
		{
			
		}
		
		return false;
	}

	@Override
	public boolean setWindBySmoke(int windbysmoke) 
	{
		if(mProtocolType == IppConstractData.IPP_LAN)
		{
			if(IppCoreJni.fnHOCOSetWindBySmoke(mDeviceID, windbysmoke)==true)
			{
				hood.mWindBySmoke = windbysmoke;
				return true;
			}
		}
		else if(mProtocolType == IppConstractData.IPP_WAN)
		{
			
		}
		
		return false;
	}

	@Override
	public boolean setFireLevel(int cookernum, int firelevel) 
	{
		if(mProtocolType == IppConstractData.IPP_LAN)
		{
			if(IppCoreJni.fnHOCOSetFireLevel(mDeviceID, cookernum, firelevel)==true)
			{
				// cookernum serves as both the native cooker number and the list index; for
				// example, cookernum 1 updates cooker.get(1). A number past the list size throws
				// IndexOutOfBoundsException after the device has already accepted the change.
				cooker.get(cookernum).mFireStatus = firelevel;
				return true;
			}
		}
		else if(mProtocolType == IppConstractData.IPP_WAN)
		{

		}
		return false;
	}

	@Override
	public boolean setFireTime(int cookernum, List<IppCOTime> time, String recipe) 
	{
		if(mProtocolType == IppConstractData.IPP_LAN)
		{
			if(IppCoreJni.fnHOCOSetFireTime(mDeviceID, cookernum, time, recipe)==true)
			{
				// The field receives the caller's list object itself, so later changes the caller
				// makes to that list show up in the cooker's cached state.
				cooker.get(cookernum).time = time;
				return true;
			}
		}
		else if(mProtocolType == IppConstractData.IPP_WAN)
		{
			
		}
		
		return false;
	}

	@Override
	public IppDtime getTime() 
	{
		if(mProtocolType == IppConstractData.IPP_LAN)
		{
			hocotime = IppCoreJni.fnHOCOGetTime(mDeviceID);
			if(hocotime!=null)
			{
				return hocotime;
			}
		}
		else if(mProtocolType == IppConstractData.IPP_WAN)
		{
			
		}
		
		return null;
	}

	@Override
	public IppHocoStatus getStatus() 
	{
		if(mProtocolType == IppConstractData.IPP_LAN)
		{
			// The field is overwritten before the null check, so a failed query also discards the
			// previous snapshot.
			status = IppCoreJni.fnHOCOGetStatus(mDeviceID);
			if(status!=null)
			{
				return status;
			}
		}
		else if(mProtocolType == IppConstractData.IPP_WAN)
		{
			
		}
		
		return null;
	}

	@Override
	public boolean sendRecipe(String recipe) 
	{
		if(mProtocolType == IppConstractData.IPP_LAN)
		{
			// Like the pass-through setters that follow, this returns the native result and keeps
			// no local copy of what was sent.
			if(IppCoreJni.fnHOCOSendRecipe(mDeviceID, recipe)==true)
			{
				return true;
			}
		}
		else if(mProtocolType == IppConstractData.IPP_WAN)
		{
			
		}
		return false;
	}

	@Override
	public boolean verifyCodeSend(String cmd) 
	{
		if(mProtocolType == IppConstractData.IPP_LAN)
		{
			if(IppCoreJni.fnHOCOVerifyCodeSend(mDeviceID, cmd)==true)
			{
				return true;				
			}
		}
		else if(mProtocolType == IppConstractData.IPP_WAN)
		{
			
		}
		return false;
	}

	@Override
	public boolean verifyCodeChange(String cmd) 
	{
		if(mProtocolType == IppConstractData.IPP_LAN)
		{
			if(IppCoreJni.fnHOCOVerifyCodeChange(mDeviceID, cmd)==true)
			{
				return true;				
			}
		}
		else if(mProtocolType == IppConstractData.IPP_WAN)
		{
			
		}
		return false;
	}

	@Override
	public boolean setSSID(String ssid) 
	{
		if(mProtocolType == IppConstractData.IPP_LAN)
		{
			// The Wi-Fi settings here and in the next methods go straight to the device; nothing
			// is cached on this object.
			if(IppCoreJni.fnHOCOSetSSID(mDeviceID, ssid)==true)
			{
				return true;				
			}
		}
		else if(mProtocolType == IppConstractData.IPP_WAN)
		{
			
		}
		return false;
	}
		
	@Override
	public boolean setBSSID(String bssid) 
	{
		if(mProtocolType == IppConstractData.IPP_LAN)
		{
			if(IppCoreJni.fnHOCOSetBSSID(mDeviceID, bssid)==true)
			{
				return true;				
			}
		}
		else if(mProtocolType == IppConstractData.IPP_WAN)
		{
			
		}
		return false;
	}
	
	@Override
	public boolean setWifiPwd(String pwd) 
	{
		if(mProtocolType == IppConstractData.IPP_LAN)
		{
			if(IppCoreJni.fnHOCOSetWifiPwd(mDeviceID, pwd)==true)
			{
				return true;				
			}
		}
		else if(mProtocolType == IppConstractData.IPP_WAN)
		{
			
		}
		return false;
	}
	
	@Override
	public boolean setActiveCode(String code) 
	{
		if(mProtocolType == IppConstractData.IPP_LAN)
		{
			if(IppCoreJni.fnHOCOSetActiveCode(mDeviceID, code)==true)
			{
				return true;				
			}
		}
		else if(mProtocolType == IppConstractData.IPP_WAN)
		{
			
		}
		return false;
	}

	@Override
	public boolean setNickName(String name) 
	{
		if(mProtocolType == IppConstractData.IPP_LAN)
		{
			if(IppCoreJni.fnHOCOSetNickName(mDeviceID, name)==true)
			{
				return true;				
			}
		}
		else if(mProtocolType == IppConstractData.IPP_WAN)
		{
			
		}
		return false;
	}
	
	@Override
	public boolean setWifiMode(int mode) 
	{
		if(mProtocolType == IppConstractData.IPP_LAN)
		{
			if(IppCoreJni.fnHOCOSetWifiMode(mDeviceID,mode)==true)
			{
				return true;				
			}
		}
		else if(mProtocolType == IppConstractData.IPP_WAN)
		{
			
		}
		return false;
	}

	@Override
	public boolean setWindLeft(int windlevel) 
	{
		if(mProtocolType == IppConstractData.IPP_LAN)
		{
			// Unlike setWind, the left and right wind setters leave hood.mWindLevel_left and
			// hood.mWindLevel_right unchanged.
			if(IppCoreJni.fnHOCOSetWindLeft(mDeviceID, windlevel)==true)
			{
				return true;
			}
		}
		else if(mProtocolType == IppConstractData.IPP_WAN)
		{
			
		}
		
		return false;
	}
	
	@Override
	public boolean setWindRight(int windlevel) 
	{
		if(mProtocolType == IppConstractData.IPP_LAN)
		{
			if(IppCoreJni.fnHOCOSetWindRight(mDeviceID, windlevel)==true)
			{
				return true;
			}
		}
		else if(mProtocolType == IppConstractData.IPP_WAN)
		{
			
		}
		
		return false;
	}
	
	@Override
	public boolean setWindSync(int onoff) 
	{
		if(mProtocolType == IppConstractData.IPP_LAN)
		{
			if(IppCoreJni.fnHOCOSetWindSync(mDeviceID, onoff)==true)
			{
				return true;
			}
		}
		else if(mProtocolType == IppConstractData.IPP_WAN)
		{
			
		}
		
		return false;
	}

	@Override
	public boolean setSteamClean(int onoff)
	{
		if(mProtocolType == IppConstractData.IPP_LAN)
		{
			if(IppCoreJni.fnHOCOSetSteamClean(mDeviceID, onoff)==true)
			{
				return true;				
			}
		}
		else if(mProtocolType == IppConstractData.IPP_WAN)
		{
			
		}
		
		return false;
	}

	@Override
	public boolean setAutoClean(int onoff) 
	{
		if(mProtocolType == IppConstractData.IPP_LAN)
		{
			if(IppCoreJni.fnHOCOSetAutoClean(mDeviceID,onoff)==true)
			{
				return true;				
			}
		}
		else if(mProtocolType == IppConstractData.IPP_WAN)
		{
			
		}
		
		return false;
	}
	
	@Override
	public boolean setLowFireTime(int cookernum, List<IppCOTime> time, String recipe) 
	{
		if(mProtocolType == IppConstractData.IPP_LAN)
		{
			
			if(IppCoreJni.fnHOCOSetLowFireTime(mDeviceID, cookernum, time, recipe)==true)
			{
				// Writes the same cooker.time field that setFireTime uses, so the two methods
				// overwrite each other's cached schedule.
				cooker.get(cookernum).time = time;
				return true;				
			}
		}
		else if(mProtocolType == IppConstractData.IPP_WAN)
		{
			
		}
		return false;
	}
	
	@Override
	public String getVerifyCode() 
	{
		if(mProtocolType == IppConstractData.IPP_LAN)
		{
			// Clearing verifyCode here has no lasting effect, because the native query below
			// reassigns it on every protocol.
			verifyCode=null;
		}
		else if(mProtocolType == IppConstractData.IPP_WAN)
		{
			
		}

		// the code is queried whatever the protocol type
		verifyCode = IppCoreJni.fnHOCOGetVerifyCode(mDeviceID);
		if(verifyCode!=null)
		{
			return verifyCode;
		}

		return null;
	}

	@Override
	public IppHocoStatus getHighStatus() 
	{
		if(mProtocolType == IppConstractData.IPP_LAN)
		{
			// Shares the status field with getStatus, so the two kinds of snapshot replace each
			// other.
			status = IppCoreJni.fnHOCOGetHighStatus(mDeviceID);
			if(status!=null)
			{
				return status;				
			}
		}
		
		else if(mProtocolType == IppConstractData.IPP_WAN)
		{
			
		}
		return null;
	}

	@Override
	public boolean setPower(int onoff) 
	{
		if(mProtocolType == IppConstractData.IPP_LAN)
		{
			if(IppCoreJni.fnHOCOSetPower(mDeviceID, onoff)==true)
			{
				return true;				
			}
		}
		else if(mProtocolType == IppConstractData.IPP_WAN)
		{
			
		}
		
		return false;
	}

	@Override
	public String getPowerStatus() 
	{
		if(mProtocolType == IppConstractData.IPP_LAN)
		{
			// Returns the native string directly without caching it, unlike the other getters.
			return IppCoreJni.fnHOCOGetPowerStatus(mDeviceID);
		}
		else if(mProtocolType == IppConstractData.IPP_WAN)
		{
			
		}
		
		return null;
	}

	/**
	 * Passes every argument unchanged to IppDevice; the hood, cooker, status, hocotime and
	 * verifyCode fields start null.
	 */
	public IppHoodCooker(String ip, String username, int userid,
			int ctrlflag, int id, long funids, String uuid,
			String name, String postion, String attrib,
			int protocol, int type, String sta,
			String key, String serial, String ctype) {
		super(ip, username, userid, ctrlflag, id, funids, uuid, name,
				postion, attrib, protocol, type, sta, key, serial,
				ctype);
	}

}
