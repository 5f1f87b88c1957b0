package cn.alrebex.it.common.ui.widget.view;

import android.view.View;

/**
 * 防连点: a click listener that lets through one click per interval (500 ms unless given);
 * the clicks let through go to {@link #onMultiClick(View)}.
 */
public abstract class OnMultiClickListener implements View.OnClickListener {

    private static final long DEFAULT_INTERVAL = 500;

    private final long mInterval;
    private long mLastClickTime;

    public OnMultiClickListener() {
        this(DEFAULT_INTERVAL);
    }

    public OnMultiClickListener(long interval) {
        mInterval = interval;
    }

    @Override
    public void onClick(View v) {
        long now = android.os.SystemClock.elapsedRealtime();
        if (mLastClickTime == 0 || now - mLastClickTime >= mInterval) {
            mLastClickTime = now;
            onMultiClick(v);
        }
    }

    public abstract void onMultiClick(View v);
}
