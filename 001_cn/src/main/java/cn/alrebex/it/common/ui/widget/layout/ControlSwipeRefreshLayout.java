/*
 * Extends the region filter of its parent with an on/off switch: while the stop flag is set, no
 * touch is intercepted, so the pull-to-refresh gesture cannot begin.
 */
package cn.alrebex.it.common.ui.widget.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 扩展SwipeRefreshLayout，可以控制刷新状态
 */
public class ControlSwipeRefreshLayout extends MySwipeRefreshLayout{

    private boolean mStopRefresh;


    public ControlSwipeRefreshLayout(Context context) {
        super(context);
    }

    public ControlSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Only when the flag is clear do the parent's rectangle check and refresh handling run.
        return mStopRefresh ? false : super.onInterceptTouchEvent(ev);
    }

    public boolean isStopRefresh() {
        return mStopRefresh;
    }

    public void setStopRefresh(boolean stopRefresh) {
        this.mStopRefresh = stopRefresh;
    }

}
