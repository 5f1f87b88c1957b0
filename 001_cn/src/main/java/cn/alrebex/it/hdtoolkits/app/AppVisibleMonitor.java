package cn.alrebex.it.hdtoolkits.app;

import android.app.Activity;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells whether the app is in the foreground (some activity started) and tells listeners when
 * that changes. {@link AppTrace} feeds it.
 */
public class AppVisibleMonitor {

    public interface IAppVisibilityChangedListener {
        void onAppForeGoundChanged(boolean foregound);
    }

    private static final AppVisibleMonitor sInstance = new AppVisibleMonitor();

    private final List<IAppVisibilityChangedListener> mListeners = new CopyOnWriteArrayList<>();
    private int mStartedCount;

    public static AppVisibleMonitor getInstance() {
        return sInstance;
    }

    public boolean isForeground() {
        return mStartedCount > 0;
    }

    /** How many activities are alive. */
    public int getActivityCount() {
        return ActivityUtils.getActivityList().size();
    }

    public void registerStateListener(IAppVisibilityChangedListener listener) {
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void clearListeners() {
        mListeners.clear();
    }

    /** Finishes every live activity of the given class. */
    public static void finish(Class<? extends Activity> activityClass) {
        for (Activity activity : ActivityUtils.getActivityList()) {
            if (activity.getClass() == activityClass) {
                activity.finish();
            }
        }
    }

    /** A new application starts with nothing in the foreground. */
    void reset() {
        mStartedCount = 0;
    }

    void onStarted() {
        if (++mStartedCount == 1) {
            notifyChanged(true);
        }
    }

    void onStopped() {
        if (mStartedCount > 0 && --mStartedCount == 0) {
            notifyChanged(false);
        }
    }

    private void notifyChanged(boolean foreground) {
        for (IAppVisibilityChangedListener listener : mListeners) {
            listener.onAppForeGoundChanged(foreground);
        }
    }
}
