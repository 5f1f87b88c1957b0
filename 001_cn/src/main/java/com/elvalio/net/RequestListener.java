/*
 * Callbacks for RequestWrapper requests; the failure callback carries no error detail.
 */
package com.elvalio.net;

import com.elvalio.net.bean.ResponseWrapper;

public interface RequestListener {
	public void onResponse( ResponseWrapper responseWrapper );
	public void onErrorResponse(  );
}
