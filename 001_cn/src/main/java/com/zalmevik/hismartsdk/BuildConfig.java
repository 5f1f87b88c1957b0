package com.zalmevik.hismartsdk;

/**
 * The SDK module's build constants; APP_NAME names the SDK to its cloud.
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String LIBRARY_PACKAGE_NAME = "com.zalmevik.hismartsdk";
    public static final String BUILD_TYPE = "release";
    public static final String APP_NAME = "hismartsdk";
}
