/*
 * Grid layout manager for the home screen that skips re-laying out children while the drag
 * callback's item animator is running, so running move animations are not disturbed. Any
 * IndexOutOfBoundsException thrown by layout is caught and printed rather than crashing.
 */
package cn.alrebex.it.phone.view.dragLayout;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import cn.alrebex.it.phone.view.dragLayout.helper.ItemTouchHelperCallback;

/**
 * Desc：主页布局
 */
public class HomeLayout extends GridLayoutManager {
    private ItemTouchHelperCallback mItemTouchHelperCallback;

    public HomeLayout(Context context, int spanCount, ItemTouchHelperCallback itemTouchHelperCallback) {
        super(context, spanCount);
        mItemTouchHelperCallback = itemTouchHelperCallback;
    }

    /**
     * Without a callback, onLayoutChildren always lays out like a plain GridLayoutManager.
     */
    public HomeLayout(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        //动画运行中不重新布局，并忽略越界异常
        try {
            if (null == mItemTouchHelperCallback) {
                super.onLayoutChildren(recycler, state);
            } else {
                // A skipped pass is not queued again; the children keep their old layout until the
                // next layout request.
                if (!mItemTouchHelperCallback.getItemAnimator().isRunning()) {
                    super.onLayoutChildren(recycler, state);
                }
            }
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }
}
