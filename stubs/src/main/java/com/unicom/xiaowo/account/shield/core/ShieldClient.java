package com.unicom.xiaowo.account.shield.core;

/**
 * Stand-in for the quick-login shield SDK's client (a carrier sign-in service, not rebuilt): only the
 * result callback its reporter hands results to.
 */
public class ShieldClient {

    public interface ResultCallback {
        void onResult(String result);
    }
}
