/*
 * Checked exception raised when the service starts before any event listener is registered.
 */
package com.syvovio.ippservice;

public class ServiceStartException extends Exception {

	private static final long serialVersionUID = 657581473179989755L;

	public ServiceStartException(String detailMessage) {
		super(detailMessage);
	}

}
