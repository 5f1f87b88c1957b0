/*
 * Callback for status reports, each carrying a device String and a data String.
 */
package com.syvovio.ippctrl;

public interface IHeaterInterface {
	public void OnStatusReport(String device, String data);

}
