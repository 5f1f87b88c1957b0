/*
 * Reports a routing outcome as an integer code with a message.
 */
package com.alrebex.ucenter.interfaces.callback;

public interface RouteCallback {

    void onResult(int code, String message);
}
