/*
 * Decides, during each drag, whether a bottom sheet's CoordinatorLayout may take touch events from
 * this list. The list scrolls normally until it reaches its top, and then a downward drag is
 * passed to the sheet. bindBottomSheetDialog finds the coordinator two levels above the dialog's
 * content view and installs the touch listener. The listener records the press position and
 * re-decides on every move. Once the view is bound, onMeasure caps its height at 0.618 of the
 * screen.
 */
package cn.alrebex.it.audiodevice.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import cn.alrebex.it.logger.BHLog;

/**
 * 在嵌套在需要进行上滑的bottomsheetdialog的子view
 */

public class BottomSheetDialogRecyclerView extends RecyclerView {

    private String TAG = BottomSheetDialogRecyclerView.class.getSimpleName();
    /**
     * Null until binding succeeds; while null, both the touch handling and the height cap are off.
     */
    private CoordinatorLayout bottomCoordinator;
    /**
     * Public flag written on every move and by the overscroll callback.
     */
    public boolean isOverScroll = false;
    /**
     * Raw screen Y of the press, compared with moveY to get the drag distance.
     */
    private float downY;
    private float moveY;

    public BottomSheetDialogRecyclerView(Context context) {
        super(context);
        init();
    }

    public BottomSheetDialogRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BottomSheetDialogRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {

    }

    public void setCoordinatorDisallow() {
        // Blocks the coordinator from intercepting until the next move decides again.
        if (bottomCoordinator != null) bottomCoordinator.requestDisallowInterceptTouchEvent(true);
    }

    /**
     * 需要在AppDialog对象完成后进行调用
     */
    public void bindBottomSheetDialog(View contentView) {
        try {
            // Expects a FrameLayout parent inside a CoordinatorLayout; a failed cast or a null
            // parent is caught, leaving the list unbound.
            FrameLayout parentOne = (FrameLayout) contentView.getParent();
            bottomCoordinator = ((CoordinatorLayout) parentOne.getParent());

            this.setOnTouchListener(new OnTouchListener() {
                @Override
                @SuppressLint("ClickableViewAccessibility")
                public boolean onTouch(View v, MotionEvent event) {
                    if (bottomCoordinator != null) {
                        // Computed for each event, though only the move branch uses it.
                        int firstVisiblePos = getFirstVisiblePosition();
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                BHLog.i(TAG, "child onTouch ACTION_DOWN");
                                downY = event.getRawY();
                                // A new press always starts with the list owning the gesture.
                                bottomCoordinator.requestDisallowInterceptTouchEvent(true);
                                break;
                            case MotionEvent.ACTION_MOVE:
                                moveY = event.getRawY();
                                // canScrollVertically(-1) is false when the list is already at its
                                // top.
                                isOverScroll = !canScrollVertically(-1);
                                BHLog.i(TAG, "child onTouch ACTION_MOVE firstVisiblePos " + firstVisiblePos + " -- isOverScroll " + isOverScroll);
                                // The sheet may take the drag only when the finger has moved more
                                // than 10 px down, the first item is at position 0, and the list
                                // can scroll no further up.
                                if (moveY - downY > 10 && firstVisiblePos == 0 && isOverScroll) {
                                    // Example: press at 300 and move to 315 with item 0 at the top
                                    // gives 15 > 10, so the sheet takes the drag; a move to 305
                                    // gives only 5, so the list keeps it.
                                    bottomCoordinator.requestDisallowInterceptTouchEvent(false);
                                } else {
                                    bottomCoordinator.requestDisallowInterceptTouchEvent(true);
                                }
                                break;
                            case MotionEvent.ACTION_UP:
                                BHLog.i(TAG, "child onTouch ACTION_UP");
                                break;
                        }
                    }
                    // Returning false lets RecyclerView's own touch handling still scroll the
                    // list.
                    return false;
                }
            });
        } catch (Exception e) {
        }
    }

    private int getFirstVisiblePosition() {
        LayoutManager layoutManager = getLayoutManager();

        // Layout managers other than LinearLayoutManager and its subclasses give 0 here.
        int firstVisiblePositon = 0;
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;

            linearLayoutManager.findLastVisibleItemPosition();
            // This is NO_POSITION (-1) for an empty list, so the sheet never takes the drag then.
            firstVisiblePositon = linearLayoutManager.findFirstVisibleItemPosition();
        }

        return firstVisiblePositon;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        if (bottomCoordinator == null) {
            super.onMeasure(widthSpec, heightSpec);
        } else {
            // Example: a 1920 px screen gives 1186.56, so the cap is 1186 px at most; a shorter
            // list keeps its own height.
            float height = (float) (getResources().getDisplayMetrics().heightPixels * 0.618);
            heightSpec = MeasureSpec.makeMeasureSpec((int) height, MeasureSpec.AT_MOST);
            super.onMeasure(widthSpec, heightSpec);
        }
    }

    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);

        // True when the last scroll hit a vertical edge. RecyclerView scrolls without
        // overScrollBy, so its own scrolls do not come here; ACTION_MOVE sets the flag.
        this.isOverScroll = clampedY;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
    }
}
