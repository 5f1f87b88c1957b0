/*
 * ConstraintLayout that lets one registered listener veto each touch event before normal dispatch.
 * With no listener, or a true result, the event takes the standard path to the children and this
 * view, while false drops it and reports it unhandled. Returning false for ACTION_DOWN also means
 * the parent stops sending that gesture's later events here.
 */
package cn.alrebex.it.phone.modularity.widget;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class CardRootLayout extends ConstraintLayout {
    private OnDispatchTouchListener mOnDispatchTouchListener;

    public CardRootLayout(Context context) {
        super(context);
    }

    public CardRootLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CardRootLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnDispatchTouchListener(OnDispatchTouchListener onDispatchTouchListener) {
        mOnDispatchTouchListener = onDispatchTouchListener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mOnDispatchTouchListener == null) {
            return super.dispatchTouchEvent(ev);
        } else {
            if (mOnDispatchTouchListener.onDispatchTouch(ev)) {
                return super.dispatchTouchEvent(ev);
            } else {
                return false;
            }
        }
    }

    public interface OnDispatchTouchListener {
        boolean onDispatchTouch(MotionEvent event);
    }

}
