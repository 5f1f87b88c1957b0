/*
 * Lets callers turn vertical scrolling off on a grid layout manager. While the flag is off,
 * canScrollVertically reports false; otherwise the grid gives its usual answer.
 */
package cn.alrebex.it.phone.activity.devicenative.widget;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * 可以关掉竖向滚动的 GridLayoutManager (嵌在可滚动的页面里时用)
 */
public class MyLayoutManager extends GridLayoutManager {

    private boolean isScrollEnabled = true;

    public MyLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public void setScrollEnabled(boolean flag) {
        this.isScrollEnabled = flag;
    }

    @Override
    public boolean canScrollVertically() {
        // Both conditions must hold, so setting the flag never makes a horizontal grid scroll
        // vertically.
        return isScrollEnabled && super.canScrollVertically();
    }
}
