/* Stand-in for the Migu music content SDK (com.rich.czlylibary), which no registry serves:
 * its set-up. It keeps what the app gives it; HttpClientManager reads whether it is set up. */
package com.rich.czlylibary.sdk;

import android.app.Application;

public class MiguCzlySDK {
    private static MiguCzlySDK sInstance;

    private Application application;
    private long timeOutMilliSeconds = -1;
    private String smartDeviceId;
    private String key;

    public static synchronized MiguCzlySDK getInstance() {
        if (sInstance == null) {
            sInstance = new MiguCzlySDK();
        }
        return sInstance;
    }

    public MiguCzlySDK setTimeOutMilliSeconds(long timeOutMilliSeconds) {
        this.timeOutMilliSeconds = timeOutMilliSeconds;
        return this;
    }

    public MiguCzlySDK init(Application application) {
        this.application = application;
        return this;
    }

    public MiguCzlySDK setSmartDeviceId(String smartDeviceId) {
        this.smartDeviceId = smartDeviceId;
        return this;
    }

    public MiguCzlySDK setKey(String key) {
        this.key = key;
        return this;
    }

    boolean isInitialised() {
        return application != null && key != null;
    }
}
