/*
 * Receives a logout result code and message, with LOGOUT_ERROR, -1, marking failure.
 */
package com.alrebex.ucenter.interfaces.callback;

public interface LogoutCallback {

    int LOGOUT_ERROR = -1;

    void onLogout(int code, String message);
}
