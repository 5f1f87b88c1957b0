/*
 * Counts started activities through application lifecycle callbacks to tell its listener when the
 * app comes to the front or goes to the back. register stores the listener and hooks the
 * callbacks, so only activities started after it are counted.
 */
package com.dorlavex.yaokansdk.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Tells its listener when the app comes to the foreground (its first activity starts) and goes to the
 * background (its last started activity stops).
 */
public class AppFrontBackHelper {

    private OnAppStatusListener listener;
    /**
     * Activities started and not yet stopped: A starts 0 to 1 (onFront), B starts 1 to 2, A stops
     * 2 to 1, B stops 1 to 0 (onBack).
     */
    private int started;

    public interface OnAppStatusListener {
        void onFront();

        void onBack();
    }

    public void register(Application application, OnAppStatusListener listener) {
        this.listener = listener;
        application.registerActivityLifecycleCallbacks(callbacks);
    }

    private final Application.ActivityLifecycleCallbacks callbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityStarted(Activity activity) {
            // The post-increment tests the old value, so only the 0 to 1 step fires; the count
            // still moves when no listener is set.
            if (started++ == 0 && listener != null) {
                listener.onFront();
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
            if (--started == 0 && listener != null) {
                listener.onBack();
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    };
}
