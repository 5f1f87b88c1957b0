/*
 * Lets a listener observe each touch event before the RecyclerView and its children process it.
 */
package cn.alrebex.it.common.ui;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * RecyclerView that shows every touch to a listener first; the listener's answer is ignored and
 * the list handles the touch as usual.
 */
public class TouchRecyclerView extends RecyclerView {

    public interface OnDispatchTouchEvent {
        boolean dispatchTouchEvent(MotionEvent ev);
    }

    private OnDispatchTouchEvent mOnDispatchTouchEvent;

    public TouchRecyclerView(Context context) {
        super(context);
    }

    public TouchRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnDispatchTouchEvent(OnDispatchTouchEvent listener) {
        mOnDispatchTouchEvent = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mOnDispatchTouchEvent != null) {
            // Called even for events the list later intercepts from its children, since this runs
            // before any dispatch.
            mOnDispatchTouchEvent.dispatchTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }
}
