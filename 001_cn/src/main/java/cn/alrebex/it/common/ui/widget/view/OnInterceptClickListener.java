/*
 * Click listener that passes a click on to onFilterClick only when more than the interval (1000 ms
 * by default) has passed since the last click it passed on.
 */
package cn.alrebex.it.common.ui.widget.view;

import android.view.View;

import cn.alrebex.it.hdtoolkits.time.TimeUtils;

/**
 * 过滤重复点击的点击监听
 *
 */
public abstract  class OnInterceptClickListener implements View.OnClickListener {

    private static final String TAG = OnInterceptClickListener.class.getSimpleName();
    private final static int DEFAULT_INTERVAL_TIME = 1000;//默认1秒不能重复点击
    private int mIntervalTime = DEFAULT_INTERVAL_TIME;
    private long mClickTime = 0;
    @Override
    public final void onClick(View v) {
        long clickTime = System.currentTimeMillis();
        long curTimeStamp = TimeUtils.getCurTimestamp();
        // mClickTime moves only on clicks that are passed on, so ignored taps do not extend the
        // blocking window.
        if (clickTime - mClickTime > mIntervalTime){
            onFilterClick(v);
            mClickTime = clickTime;
        }
    }

    public void setFilterTime(int intervalTime){
        // Zero or negative intervals are ignored.
        if (intervalTime > 0){
            mIntervalTime = intervalTime;
        }
    }

    public abstract void onFilterClick(View v);
}
