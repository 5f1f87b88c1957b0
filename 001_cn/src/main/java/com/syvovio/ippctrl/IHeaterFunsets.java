/*
 * Heater contract: it reads status as a String and sends command data as a String.
 */
package com.syvovio.ippctrl;

public interface IHeaterFunsets {
	public String getStatus();
	public void sendCommand(String data);
}
