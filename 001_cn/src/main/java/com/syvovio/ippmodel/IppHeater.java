/*
 * Models a heater whose operations go to native IppCoreJni calls keyed by the inherited device ID.
 * getStatus queries the native layer on every call and caches the string in heaterStatus.
 * sendCommand forwards a command only when the inherited protocol type is LAN and otherwise does
 * nothing.
 */
package com.syvovio.ippmodel;

import com.syvovio.ippctrl.IHeaterFunsets;
import com.syvovio.ippjni.IppCoreJni;

import java.util.List;

public class IppHeater extends IppDevice implements IHeaterFunsets 
{
	String TAG = "HocoCtrl";

	public String heaterStatus;
	public String verifyCode;
	public IppHocoStatus status;
	public List<IppCooker> cooker;
	public IppHood hood;
	public IppDtime hocotime;
	
	@Override
	public String getStatus() 
	{
		// Clearing heaterStatus here has no lasting effect, since the native query below reassigns
		// it on every protocol.
		if(mProtocolType == IppConstractData.IPP_LAN)
		{
			heaterStatus=null;	
		}
		else if(mProtocolType == IppConstractData.IPP_WAN)
		{

		}
		
		// the status is queried whatever the protocol type
		heaterStatus = IppCoreJni.fnHOCOGetHeaterStatus(mDeviceID);	
		// A null native result reaches the final return anyway, so the caller always gets exactly
		// what the native call produced.
		if(heaterStatus!=null)
		{
			return heaterStatus;
		}
		
		return null;
	}

	@Override
	public void sendCommand(String cmd) 
	{
		if(mProtocolType == IppConstractData.IPP_LAN)
		{
			IppCoreJni.fnHOCOSendCommand(mDeviceID, cmd);
		}
		else if(mProtocolType == IppConstractData.IPP_WAN)
		{

		}
		
	}
	
	public IppHeater(String ip, String username, int userid,
			int ctrlflag, int id, long funids, String uuid,
			String name, String postion, String attrib,
			int protocol, int type, String sta,
			String key, String serial, String ctype) {
		super(ip, username, userid, ctrlflag, id, funids, uuid, name,
				postion, attrib, protocol, type, sta, key, serial,
				ctype);
	}

}
