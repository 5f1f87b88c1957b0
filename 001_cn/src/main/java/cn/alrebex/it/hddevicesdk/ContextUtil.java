package cn.alrebex.it.hddevicesdk;

import android.app.Application;

import cn.alrebex.it.hdtoolkits.app.AppTrace;

/**
 * The application the device SDKs are started with.
 */
public class ContextUtil {

    public static Application getApplication() {
        return (Application) AppTrace.getContext().getApplicationContext();
    }

    public static Application getApplicationByReflect() {
        return getApplication();
    }
}
