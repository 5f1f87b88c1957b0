/*
 * Redirects every touch on this layout to its first child, translating coordinates into that
 * child's space and reporting each event as handled. The child is looked up lazily, on window
 * focus or on the first dispatch, and kept afterwards.
 */
package cn.alrebex.it.common.ui.widget.layout;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import cn.alrebex.it.logger.BHLog;

/**
 * 把当前Layout中的Event传递给第一个子View
 */

public class TouchTransLayout extends LinearLayout {
    private static final String TAG = "TouchTransLayout";

    /**
     * Cached once found and never refreshed, so a later replacement of the first child is not
     * picked up.
     */
    private View mTouchView;

    public TouchTransLayout(Context context) {
        super(context);

        initView();
    }

    public TouchTransLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        initView();
    }

    public TouchTransLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView();
    }

    private void initView(){
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);

        if (mTouchView == null){
            mTouchView = getChildAt(0);
            BHLog.i(TAG, "---mTouchView="+mTouchView);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        if (mTouchView == null){
            mTouchView = getChildAt(0);
        }

        if (mTouchView != null) {
            // The same event object is shifted by the child's left and top offsets before the
            // child receives it.
            ev.setLocation(ev.getX() - mTouchView.getLeft(), ev.getY() - mTouchView.getTop());
            mTouchView.dispatchTouchEvent(ev);
        }

        // Always true, so this layout keeps the whole gesture.
        return true;
    }
}
