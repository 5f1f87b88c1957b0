package com.talveren.greeplus.sdk.api;

/**
 * The app id and key that init reads from the decrypted extra JSON; the bind check hashes the key.
 */
public final class ApiCredentials {

    private static volatile String appId;
    private static volatile String appKey;

    private ApiCredentials() {
    }

    public static String getAppId() {
        return appId;
    }

    public static void setAppId(String id) {
        appId = id;
    }

    public static String getAppKey() {
        return appKey;
    }

    public static void setAppKey(String key) {
        appKey = key;
    }
}
