/*
 * Callback for hood and cooker events, each tagged with an int bar: status, high-version status,
 * or an error id with its parameter.
 */
package com.syvovio.ippctrl;

import com.syvovio.ippmodel.IppHocoStatus;

public interface IHoodCookerInterface {
	public void OnSendHocoStatus(int bar, IppHocoStatus status);

	public void OnSendHighHocoStatus(int bar,IppHocoStatus status);
	
	public void OnErrorSend(int bar, int errorid, int errorpram);
}
