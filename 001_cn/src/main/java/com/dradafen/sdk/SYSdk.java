/*
 * Static entry point for the SDK. init hands the Application to every plugin registered in
 * Plugin.services, records the debug flag and then forwards to SmartSdk. getApplication and
 * getDeviceActivatorInstance later delegate to those pieces. Language and debug settings live in
 * mutable static fields shared by all callers.
 */
package com.dradafen.sdk;

import android.app.Application;
import android.support.annotation.NonNull;

import com.dradafen.sdk.activate.ActivatorPlugin;
import com.dradafen.sdk.activate.IDeviceActivator;

import app.sdk.SmartSdk;
import app.smart.sdk.activate.Plugin;
import app.smart.sdk.activate.Plugin.Plugin2;

/**
 * 职责   SDK入口封装类
 */
public class SYSdk {

    /**
     * Starts as true and keeps that value until an init call overwrites it; the one-argument init
     * sets it to false.
     */
    public static boolean DEBUG = true;
    public static String LANGUAGE = "cn";

    /**
     * 配网插件对象, looked up once, at class load; null if not registered, and then
     * getDeviceActivatorInstance throws.
     */
    public static ActivatorPlugin mActivatorPlugin = (ActivatorPlugin) Plugin.services.get(ActivatorPlugin.class);


    /**
     * Same as the four-argument form with no switch server addresses and debug off.
     */
    public static void init(Application application) {
        init(application, null, null, false);
    }

    /**
     * The flag is written here and again inside the four-argument init, so both writes store the
     * same value.
     */
    public static void init(Application application, boolean DEBUG) {
        SYSdk.DEBUG = DEBUG;
        init(application, null, null, DEBUG);
    }

    public static void init(Application application, String switchServerAddress, String switchServerAddressDebug, boolean DEBUG) {
        // Each registered service is cast to Plugin2, so a value of another type throws
        // ClassCastException before SmartSdk is initialised.
        for (Class key : Plugin.services.keySet()) {
            Plugin2 plugin2 = (Plugin2) Plugin.services.get(key);
            assert plugin2 != null;
            plugin2.initApplication(application);
        }
        SYSdk.DEBUG = DEBUG;
        SmartSdk.getInstance().init(application, switchServerAddress, switchServerAddressDebug, DEBUG);
    }

    /**
     * 设置sdk使用语言
     *
     * @param language 语言
     */
    public static void setLanguage(String language) {
        LANGUAGE = language;
    }

    public static String getLanguage() {
        return LANGUAGE;
    }

    public static boolean isDebug() {
        return DEBUG;
    }

    public static Application getApplication() {
        return SmartSdk.getApplication();
    }

    /**
     * 获取配网默认插件
     *
     * @return IDeviceActivator
     */
    @NonNull
    public static IDeviceActivator getDeviceActivatorInstance() {
        if (mActivatorPlugin == null) {
            throw new IllegalStateException("配网插件未初始化");
        }
        return mActivatorPlugin.getDeviceActivator();
    }


    /**
     * 当前使用SDK版本号
     */
    public static final String mSdkVersion = "V1.0.3";

}
