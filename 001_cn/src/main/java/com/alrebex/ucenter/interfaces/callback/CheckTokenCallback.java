/*
 * Reports a token check outcome only as whether re-login is needed.
 */
package com.alrebex.ucenter.interfaces.callback;

public interface CheckTokenCallback {

    void onResult(boolean needRelogin);
}
