package cn.alrebex.it.common.zxing;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * 闲置计时: closes the scan screen after five minutes without a scan; each scan starts the count
 * again, and it only counts while the screen is in front.
 */
public final class InactivityTimer {

    private static final long INACTIVITY_DELAY_MS = 5 * 60 * 1000L;

    private final Activity mActivity;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mFinish;

    public InactivityTimer(Activity activity) {
        mActivity = activity;
        mFinish = mActivity::finish;
        onActivity();
    }

    /**
     * Something happened: the count starts again.
     */
    public synchronized void onActivity() {
        mHandler.removeCallbacks(mFinish);
        mHandler.postDelayed(mFinish, INACTIVITY_DELAY_MS);
    }

    public synchronized void onPause() {
        mHandler.removeCallbacks(mFinish);
    }

    public synchronized void onResume() {
        onActivity();
    }

    public void shutdown() {
        mHandler.removeCallbacks(mFinish);
    }
}
