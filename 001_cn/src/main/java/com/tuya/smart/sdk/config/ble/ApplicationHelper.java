/*
 * Gets the process's Application by reflection: it calls the hidden static
 * ActivityThread.currentActivityThread() and reads that object's private mInitialApplication
 * field. Any reflection failure is swallowed, and then null is returned.
 */
package com.tuya.smart.sdk.config.ble;

import android.app.Application;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ApplicationHelper {
    public static Application getApplication() {
        Application application = null;
        try {
            Class<?> activityThreadClass =
                    Class.forName("android.app.ActivityThread");
            Method method = activityThreadClass.getDeclaredMethod("currentActivityThread");
            Field declaredField = activityThreadClass.getDeclaredField("mInitialApplication");
            declaredField.setAccessible(true);
            Object o = declaredField.get(method.invoke(null));
            application =  (Application) o;
        } catch (Exception e) {
        }
        return application;
    }

}
