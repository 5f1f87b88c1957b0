/*
 * Core service contract: register an IBinder event handler, list devices (all of them, by type, or
 * one by bar), read the version, and set the WLAN IP.
 */
package com.syvovio.ippctrl;

import android.os.IBinder;

import com.syvovio.ippmodel.IppDevice;
import com.syvovio.ippmodel.IppVersion;

import java.util.List;

public interface IIppCore {

	public boolean registerEventHandler(IBinder eventHandler);
	
	public List<IppDevice> getIppDevices();

	public List<IppDevice> getIppDevices(int type);
	
	public IppDevice getIppDevice(int bar);
	
	public IppVersion getVersion();
	
	public void setWLANIP(String wlanip);
}
