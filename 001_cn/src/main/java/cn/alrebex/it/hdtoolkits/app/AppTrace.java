/*
 * Registers a single lifecycle tracker on the Application. The tracker sends create, resume and
 * destroy events into the lists of ActivityUtils, sends start and stop events into the counter of
 * AppVisibleMonitor, and keeps a weak reference to the last resumed activity. init can run again:
 * it unregisters the previous tracker and resets all three stores, so that old callbacks do not
 * count twice.
 */
package cn.alrebex.it.hdtoolkits.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.lang.ref.WeakReference;

/**
 * Keeps the application context and follows the activities: the one in front (getActivity) and,
 * through {@link ActivityUtils}, the whole stack. The Application calls {@link #init} first of all.
 */
public class AppTrace {

    private static Application sApplication;
    /**
     * Weak, so this reference alone does not keep an activity in memory. It starts empty, so get()
     * returns null instead of throwing.
     */
    private static WeakReference<Activity> sCurrentActivity = new WeakReference<>(null);
    private static Application.ActivityLifecycleCallbacks sCallbacks;

    public static void init(Application application) {
        // Unregisters only when an earlier init left both an application and a tracker.
        if (sApplication != null && sCallbacks != null) {
            sApplication.unregisterActivityLifecycleCallbacks(sCallbacks);
        }
        sApplication = application;
        sCurrentActivity = new WeakReference<>(null);
        ActivityUtils.clear();
        AppVisibleMonitor.getInstance().reset();
        sCallbacks = new Tracker();
        application.registerActivityLifecycleCallbacks(sCallbacks);
    }

    public static Context getContext() {
        return sApplication;
    }

    /** The activity last resumed, or the top of the stack when none is resumed; null with none. */
    public static Activity getActivity() {
        Activity activity = sCurrentActivity.get();
        // The fallback covers the time before the first resume, or after the resumed activity was
        // destroyed or collected.
        return activity != null ? activity : ActivityUtils.getTopActivity();
    }

    private static class Tracker implements Application.ActivityLifecycleCallbacks {

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            ActivityUtils.onCreated(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
            AppVisibleMonitor.getInstance().onStarted();
        }

        @Override
        public void onActivityResumed(Activity activity) {
            // Replaced on each resume and not cleared on pause, so a paused but live activity is
            // still returned.
            sCurrentActivity = new WeakReference<>(activity);
            ActivityUtils.onResumed(activity);
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
            AppVisibleMonitor.getInstance().onStopped();
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            // Cleared only when the destroyed activity is the current one; otherwise a newer
            // resumed activity would be lost.
            if (sCurrentActivity.get() == activity) {
                sCurrentActivity = new WeakReference<>(null);
            }
            ActivityUtils.onDestroyed(activity);
        }
    }
}
