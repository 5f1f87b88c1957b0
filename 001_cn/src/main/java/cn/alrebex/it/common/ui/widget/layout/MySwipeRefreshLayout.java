/*
 * Lets touches that start inside a configured rectangle pass to the children instead of being
 * taken by the refresh gesture; outside it, or with no rectangle set, normal interception applies.
 */
package cn.alrebex.it.common.ui.widget.layout;

import android.content.Context;
import android.graphics.Rect;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 过滤掉全局指定的区域监听
 */

public class MySwipeRefreshLayout extends SwipeRefreshLayout {
    public MySwipeRefreshLayout(Context context) {
        super(context);
    }

    public MySwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private Rect touchRect;

    public void setTouchRect(Rect touchRect) {
        this.touchRect = touchRect;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (touchRect != null) {
            // These coordinates are relative to this layout, so the rectangle must be given in its
            // local coordinates.
            int x = (int) ev.getX();
            int y = (int) ev.getY();
            boolean containsT = touchRect.contains(x, y);
            if (containsT) {
                return false;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

}
