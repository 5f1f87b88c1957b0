/*
 * Receives an authentication result as an integer code and a message.
 */
package com.alrebex.ucenter.interfaces.callback;

public interface AuthCallback {

    void onResult(int code, String message);
}
