/* Stand-in for the Migu music content SDK (com.rich.czlylibary), which no registry serves:
 * its set-up. It hands the timeout, the application and the device id on to the SDK's own set-up
 * (CzlyInit) and keeps the key; HttpClientManager reads whether it is set up. */
package com.rich.czlylibary.sdk;

import android.app.Application;

import com.rich.czlylibary.manager.CzlyInit;

public class MiguCzlySDK {
    private static MiguCzlySDK sInstance;

    private Application application;
    private String key;

    public static synchronized MiguCzlySDK getInstance() {
        if (sInstance == null) {
            sInstance = new MiguCzlySDK();
        }
        return sInstance;
    }

    public MiguCzlySDK setTimeOutMilliSeconds(long timeOutMilliSeconds) {
        CzlyInit.getInstance().setTimeout(timeOutMilliSeconds);
        return this;
    }

    public MiguCzlySDK init(Application application) {
        this.application = application;
        CzlyInit.getInstance().init(application);
        return this;
    }

    public MiguCzlySDK setSmartDeviceId(String smartDeviceId) {
        CzlyInit.getInstance().setDeviceNumber(smartDeviceId);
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
