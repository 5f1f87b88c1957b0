/*
 * Turns raw touch events on a RecyclerView into item click and long-click callbacks. Both touch
 * hooks feed events to one gesture detector. Its tap and long-press handlers find the child view
 * under the touch point and pass that child's view holder and adapter position to the abstract
 * methods subclasses implement. Events are never consumed, so the list still scrolls and child
 * views still get their touches.
 */
package cn.alrebex.it.hdhome.base.ui.activity;

import android.support.v4.view.GestureDetectorCompat;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * RecyclerView的条目点击和长按：把触摸交给手势识别，命中条目时回调
 */
public abstract class OnRecyclerItemClickListener implements RecyclerView.OnItemTouchListener {

    private final GestureDetectorCompat mGestureDetector;
    private final RecyclerView recyclerView;

    public OnRecyclerItemClickListener(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        mGestureDetector = new GestureDetectorCompat(recyclerView.getContext(),
                new GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public boolean onSingleTapUp(MotionEvent e) {
                        RecyclerView.ViewHolder vh = findViewHolder(e);
                        if (vh != null) {
                            // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while an
                            // adapter update is pending, so implementations need to check the
                            // position before indexing data.
                            onItemClick(vh, vh.getAdapterPosition());
                        }
                        // Reports the tap as handled even when it lands between items, in which
                        // case no callback runs.
                        return true;
                    }

                    @Override
                    public void onLongPress(MotionEvent e) {
                        RecyclerView.ViewHolder vh = findViewHolder(e);
                        if (vh != null) {
                            onItemLongClick(vh, vh.getAdapterPosition());
                        }
                    }
                });
    }

    /**
     * Returns null when no child lies under the touch point, for example over padding or the empty
     * space below the last item.
     */
    private RecyclerView.ViewHolder findViewHolder(MotionEvent e) {
        View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
        return child == null ? null : recyclerView.getChildViewHolder(child);
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        mGestureDetector.onTouchEvent(e);
        // Feeding the detector here while returning false lets it see the whole gesture without
        // taking it away from the RecyclerView, so scrolling and child clicks keep working.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        mGestureDetector.onTouchEvent(e);
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    public abstract void onItemClick(RecyclerView.ViewHolder vh, int pos);

    public abstract void onItemLongClick(RecyclerView.ViewHolder vh, int pos);
}
