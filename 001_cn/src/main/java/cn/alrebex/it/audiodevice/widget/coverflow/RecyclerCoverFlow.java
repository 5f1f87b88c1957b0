/*
 * A horizontal RecyclerView with snap paging. Each visible child is scaled, and in grey mode
 * faded, by how far its center lies from the list's center. decorateChildren runs after every
 * layout, on each scroll step and when grey mode changes. When looping is on, each stop at the
 * very end or the very start makes wrapAround jump to the other end.
 */
package cn.alrebex.it.audiodevice.widget.coverflow;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

/**
 * 画廊式横向列表：居中的一项停住并放大，其余项缩小（可置灰）；可首尾相接循环
 */
public class RecyclerCoverFlow extends RecyclerView {
    private static final float MIN_SCALE = 0.8f;
    private static final float GREY_ALPHA = 0.5f;

    private boolean mLoop = false;
    private boolean mGreyItem = false;

    public RecyclerCoverFlow(Context context) {
        super(context);
        init(context);
    }

    public RecyclerCoverFlow(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // PagerSnapHelper settles one item at the center after each fling or drag.
        new PagerSnapHelper().attachToRecyclerView(this);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                decorateChildren();
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Wrapping is checked only once scrolling has fully stopped, not while the list is
                // still moving.
                if (newState == SCROLL_STATE_IDLE && mLoop) {
                    wrapAround();
                }
            }
        });
    }

    /**
     * 循环：停在第一项或最后一项时接到另一端
     */
    public void setLoop() {
        mLoop = true;
    }

    /**
     * @param greyItem 为true时非居中的项半透明
     */
    public void setGreyItem(boolean greyItem) {
        mGreyItem = greyItem;
        decorateChildren();
    }

    private void wrapAround() {
        Adapter adapter = getAdapter();
        LinearLayoutManager lm = (LinearLayoutManager) getLayoutManager();
        // With no adapter, or fewer than two items, there is nothing to wrap to.
        if (adapter == null || adapter.getItemCount() < 2) {
            return;
        }
        // The end case needs both that no further right scroll is possible and that the last item
        // is fully visible. For example, with 10 items, stopping on item 9 jumps to item 0. It is
        // checked before the start case, so a list that fits on screen jumps to 0.
        if (!canScrollHorizontally(1) && lm.findLastCompletelyVisibleItemPosition() == adapter.getItemCount() - 1) {
            // scrollToPosition jumps straight to the item without animating.
            scrollToPosition(0);
        } else if (!canScrollHorizontally(-1) && lm.findFirstCompletelyVisibleItemPosition() == 0) {
            scrollToPosition(adapter.getItemCount() - 1);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Decorating after super.onLayout uses the children's new positions; otherwise items would
        // show at full size until the first scroll.
        super.onLayout(changed, l, t, r, b);
        decorateChildren();
    }

    private void decorateChildren() {
        float center = getWidth() / 2f;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float childCenter = (child.getLeft() + child.getRight()) / 2f;
            // fraction is the child's distance from the center divided by half the width, capped
            // at 1; a zero width gives 0, which avoids dividing by zero. For example, width 1000
            // and child center 750 give fraction 0.5, scale 0.9 and, in grey mode, alpha 0.75.
            float fraction = center == 0 ? 0 : Math.min(1f, Math.abs(childCenter - center) / center);
            float scale = 1 - fraction * (1 - MIN_SCALE);
            child.setScaleX(scale);
            child.setScaleY(scale);
            // With grey mode off, alpha is set back to 1, so turning the mode off restores every
            // visible child.
            child.setAlpha(mGreyItem ? 1 - fraction * (1 - GREY_ALPHA) : 1f);
        }
    }
}
