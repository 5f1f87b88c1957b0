/*
 * Declares a single void sendCommand that takes command data as a String.
 */
package com.syvovio.ippctrl;

public interface IEepromFunsets {
	public void sendCommand(String data);
}
