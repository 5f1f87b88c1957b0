/*
 * Blocks page swipes in each direction separately. Every touch event, whether intercepted or
 * handled, goes through blocked, which records the x of ACTION_DOWN and compares later x values
 * with it. When the finger moves toward a disabled side, both methods return false without calling
 * ViewPager, so that page change cannot start.
 */
package cn.alrebex.it.audiodevice.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 可分别禁止向左、向右翻页的ViewPager
 */
public class ControlViewPager extends ViewPager {
    private boolean canGoLeft = true;
    private boolean canGoRight = true;
    private float downX;

    public ControlViewPager(Context context) {
        super(context);
    }

    public ControlViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param canGoLeft 为false时不能翻到左边（前一页）
     */
    public void setCanGoLeft(boolean canGoLeft) {
        this.canGoLeft = canGoLeft;
    }

    /**
     * @param canGoRight 为false时不能翻到右边（后一页）
     */
    public void setCanGoRight(boolean canGoRight) {
        this.canGoRight = canGoRight;
    }

    private boolean blocked(MotionEvent ev) {
        // ACTION_DOWN is never blocked; it only sets the reference point for the rest of the
        // gesture.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            return false;
        }
        // dx is measured from the down point. For example, down at 100 and a move at 140 give +40,
        // which is blocked when canGoLeft is false; a dx of exactly 0 is never blocked.
        float dx = ev.getX() - downX;
        // a finger moving right turns to the left page
        return (dx > 0 && !canGoLeft) || (dx < 0 && !canGoRight);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Because of the short-circuit, super is not called for a blocked event, so ViewPager
        // never sees it.
        return !blocked(ev) && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return !blocked(ev) && super.onTouchEvent(ev);
    }
}
