/*
 * Pages a row whose cards are laid out by a LinearLayoutManager. attachToRecyclerView must run
 * first: it stores the list and adds a scroll listener that, once a scroll comes to rest, picks
 * the nearest page start and smooth-scrolls there. calculatePageCount is meant to run after the
 * cards change, and smoothScrollToPos is used for direct page moves. mCurPage and mPageCount are
 * shared by all of these, and the listener is called without a null check.
 */
package cn.alrebex.it.phone.modularity.widget.snaphelper;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Pages a horizontal scene row four cards at a time: a scroll settles at the start of the nearest
 * page, and the listener hears the page count and the page shown.
 */
public class SceneSnapHelper {

    private static final int PAGE_ITEMS = 4;

    private final PageListener mListener;
    private RecyclerView mRecyclerView;
    private int mPageCount;
    private int mCurPage;

    public SceneSnapHelper(PageListener listener) {
        mListener = listener;
    }

    public void attachToRecyclerView(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
                // Only a scroll that has come to rest is snapped, and only under a
                // LinearLayoutManager.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && rv.getLayoutManager() instanceof LinearLayoutManager) {
                    LinearLayoutManager manager = (LinearLayoutManager) rv.getLayoutManager();
                    int first = manager.findFirstVisibleItemPosition();
                    View firstView = manager.findViewByPosition(first);
                    if (first < 0 || firstView == null) {
                        return;
                    }
                    // Past half of the first card, the next card counts as the first.
                    if (-firstView.getLeft() > firstView.getWidth() / 2) {
                        first++;
                    }
                    // Rounds to the nearest page: first 5 gives 1.25, page 1, target 4; first 6
                    // gives 1.5, which rounds to page 2, target 8.
                    int page = Math.round(first / (float) PAGE_ITEMS);
                    int target = page * PAGE_ITEMS;
                    // How far the first card's edge sits from the padding start; a negative value
                    // means it has moved past the start.
                    int offset = manager.getDecoratedLeft(firstView)
                            - ((RecyclerView.LayoutParams) firstView.getLayoutParams()).leftMargin
                            - manager.getPaddingLeft();
                    // A snap runs only if the list can still move that way; at an end that cannot
                    // reach the target, the page is reported without scrolling.
                    boolean forward = target > first || (target == first && offset < 0);
                    boolean backward = target < first || (target == first && offset > 0);
                    if ((forward && rv.canScrollHorizontally(1)) || (backward && rv.canScrollHorizontally(-1))) {
                        smoothScrollToPos(target);
                    } else if (page != mCurPage) {
                        mCurPage = page;
                        mListener.onPageSelect(page);
                    }
                }
            }
        });
    }

    /**
     * Counts the pages again after the cards changed.
     */
    public void calculatePageCount() {
        if (mRecyclerView == null || mRecyclerView.getAdapter() == null) {
            return;
        }
        // Rounds up: 9 cards give (9 + 3) / 4 = 3 pages, and 0 cards give 0 pages.
        int count = (mRecyclerView.getAdapter().getItemCount() + PAGE_ITEMS - 1) / PAGE_ITEMS;
        if (count != mPageCount) {
            mPageCount = count;
            mListener.onPageSizeChanged(count);
        }
        // With fewer pages than before, the current page is clamped to the last one, or to 0 when
        // there are none.
        if (mCurPage >= count) {
            mCurPage = Math.max(0, count - 1);
        }
        // Reported on every call, even when the page did not change.
        mListener.onPageSelect(mCurPage);
    }

    public void smoothScrollToPos(int position) {
        // Does nothing for a negative position or before attachToRecyclerView.
        if (mRecyclerView == null || mRecyclerView.getLayoutManager() == null || position < 0) {
            return;
        }
        LinearSmoothScroller scroller = new LinearSmoothScroller(mRecyclerView.getContext()) {
            @Override
            protected int getHorizontalSnapPreference() {
                return SNAP_TO_START;
            }
        };
        scroller.setTargetPosition(position);
        mRecyclerView.getLayoutManager().startSmoothScroll(scroller);
        // The page is reported as soon as the scroll starts, by integer division: position 9 gives
        // page 2.
        int page = position / PAGE_ITEMS;
        if (page != mCurPage) {
            mCurPage = page;
            mListener.onPageSelect(page);
        }
    }

    public int getCurPageIndex() {
        return mCurPage;
    }

    public int getCurPageMinIndex() {
        return mCurPage * PAGE_ITEMS;
    }

    public int getNextPageMinIndex() {
        // Clamped to the last page: current 1 with 3 pages gives 8, on the last page it stays that
        // page's start, and with 0 pages it gives 0.
        return Math.min(mCurPage + 1, Math.max(0, mPageCount - 1)) * PAGE_ITEMS;
    }

    public int getPrePageIndex() {
        // Returns the previous page's first item index, clamped at 0: current 0 gives 0, current 2
        // gives 4.
        return Math.max(0, mCurPage - 1) * PAGE_ITEMS;
    }

    public interface PageListener {
        void onPageSizeChanged(int pageSize);

        void onPageSelect(int pageIndex);
    }
}
