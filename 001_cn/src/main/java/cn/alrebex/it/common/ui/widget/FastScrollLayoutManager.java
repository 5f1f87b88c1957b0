/*
 * Replaces the smooth scroll of a vertical linear layout manager with a scroller whose time per
 * pixel is divided by a speed factor fixed at construction.
 */
package cn.alrebex.it.common.ui.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;

/**
 * A vertical LinearLayoutManager whose smooth scrolls run a number of times faster than usual.
 */
public class FastScrollLayoutManager extends LinearLayoutManager {

    private final float mSpeedFactor;

    public FastScrollLayoutManager(Context context, float speedFactor) {
        super(context);
        // A zero or negative factor falls back to 1, which keeps the usual speed and avoids
        // dividing by zero below.
        mSpeedFactor = speedFactor <= 0 ? 1 : speedFactor;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // Example: a factor of 4 makes each pixel take a quarter of the usual time, so the
                // same distance scrolls four times as fast.
                return super.calculateSpeedPerPixel(displayMetrics) / mSpeedFactor;
            }
        };
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }
}
