/*
 * Round icon view that turns raw touch events into press and release notifications for an
 * OnTouchClickListener, while still passing every event on to the base view's touch handling.
 */
package com.alrebex.dahua.player.smartip;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import cn.alrebex.it.common.ui.widget.view.RoundIconView;

public class CallIconView extends RoundIconView {

    public interface OnTouchClickListener {
        public void onLongClick(boolean isLongClick, boolean isCancel);
    }

    private OnTouchClickListener mOnTouchClickListner;

    public CallIconView(Context context) {
        super(context);
    }

    public CallIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CallIconView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setTouchClickListener(OnTouchClickListener onLongClickListener) {
        mOnTouchClickListner = onLongClickListener;
    }

    /**
     * Fires only when the view is clickable and a listener is set. DOWN reports (true, false) at
     * once, with no hold time measured, and UP or CANCEL report (false, true). Other actions such
     * as MOVE are ignored. The event always goes on to super, so base behaviour is kept.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (isClickable() && mOnTouchClickListner != null) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    boolean isLongClick = true;
                    boolean isCancel = false;
                    mOnTouchClickListner.onLongClick(isLongClick, isCancel);
                    break;
                }
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL: {
                    boolean isLongClick = false;
                    boolean isCancel = true;
                    mOnTouchClickListner.onLongClick(isLongClick, isCancel);
                    break;
                }
            }
        }
        return super.onTouch(v, event);
    }
}
