/*
 * Base for a native action the page can call: subclasses give the bridge method name and handle
 * incoming data, answering through the callback.
 */
package com.smarthome.hdjsbridge;

/**
 * 插件基类
 */

public abstract class Plugin {
    protected String TAG = Plugin.class.getSimpleName();

    public abstract String getMethodName();

    public abstract void doMethod(String jsonData, CallBackFunction function);

    /**
     * 是否为UI插件
     */
    private boolean uiPlugin = true;

    public boolean isUiPlugin() {
        return uiPlugin;
    }

}
