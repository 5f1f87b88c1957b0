/*
 * Contract shared by the front client and its long-polling and WebSocket implementations: register
 * a callback, subscribe with connection parameters, and destroy.
 */
package com.zalmevik.ngxpushstream;

import com.zalmevik.ngxpushstream.exception.NgxPushConnectException;
import com.zalmevik.ngxpushstream.exception.NgxPushDisconnectedException;
import com.zalmevik.ngxpushstream.exception.NgxPushSACException;

public interface NgxPushStreamClient
{
	public void subscribe(PushMessageParams params)
			throws NgxPushSACException, NgxPushConnectException, NgxPushDisconnectedException, Exception;

	public void destroy();

	public void registerCallBack(NgxPushCallback callback);

}
