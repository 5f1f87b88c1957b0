/*
 * Receives each finished request with its Response2, on the worker thread that completed it.
 */
package com.branoro.iot.sdk.local.transport;

public abstract class ResponseCallback {
    protected abstract void onResponse(Request2 request, Response2 response);

}
