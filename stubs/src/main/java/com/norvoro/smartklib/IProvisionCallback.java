/* Stand-in for the callback of the Konke-type provisioning SDK (com.norvoro.smartklib), not on
 * any registry. */
package com.norvoro.smartklib;

public interface IProvisionCallback {

	void success(String s);

	void fail(String s);
}
