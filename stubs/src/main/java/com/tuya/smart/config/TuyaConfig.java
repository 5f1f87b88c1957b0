package com.tuya.smart.config;

import android.util.Log;

/**
 * Stand-in for the smart-plug vendor SDK's Wi-Fi config entry (EZ mode: the phone broadcasts the router's
 * credentials for a device in pairing mode to pick up, and the vendor cloud binds it with the token). No
 * device or vendor cloud is reached here: a run reports nothing.
 */
public final class TuyaConfig {

    private static final EZConfig EZ = new EZConfig();

    private TuyaConfig() {
    }

    public static EZConfig getEZInstance() {
        return EZ;
    }

    public static final class EZConfig {

        public void startConfig(String ssid, String password, String token) {
            Log.i("TuyaConfig", "EZ config for " + ssid + ": no device reachable");
        }

        public void stopConfig() {
        }
    }
}
