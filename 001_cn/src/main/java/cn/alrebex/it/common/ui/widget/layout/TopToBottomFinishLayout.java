/*
 * Lets the user pull this layout downward to close it. onInterceptTouchEvent watches gestures that
 * begin on a child and takes them over once the finger has moved down by more than the touch slop.
 * onTouchEvent then moves the layout by the finger's downward distance. On release it either calls
 * the finish listener or animates back to rest. mDownY and mDragging are shared by both handlers
 * and reset on each ACTION_DOWN.
 */
package cn.alrebex.it.common.ui.widget.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * 下拉关闭: dragging the layout down moves it with the finger; let go past a third of its height
 * it calls {@link OnFinishListener#onFinish()}, otherwise it springs back. While it is dragged,
 * {@link OnFragmentFinishListener} hears true, and false when it springs back.
 */
public class TopToBottomFinishLayout extends FrameLayout {

    public interface OnFinishListener {
        void onFinish();
    }

    public interface OnFragmentFinishListener {
        void onFragmentFinish(boolean visibility);
    }

    private final int mTouchSlop;
    private OnFinishListener mOnFinishListener;
    private OnFragmentFinishListener mOnFragmentFinishListener;
    /**
     * Raw screen Y of the last ACTION_DOWN. Raw coordinates don't change when this view is
     * translated, so the distance is not thrown off by the layout's own movement.
     */
    private float mDownY;
    /**
     * Set once the downward move passes the slop in the current gesture. It keeps the "true"
     * callback to one per drag, and the "false" callback is sent only after a drag.
     */
    private boolean mDragging;

    public TopToBottomFinishLayout(Context context) {
        this(context, null);
    }

    public TopToBottomFinishLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnFinishListener(OnFinishListener listener) {
        mOnFinishListener = listener;
    }

    public void setOnFragmentFinishListener(OnFragmentFinishListener listener) {
        mOnFragmentFinishListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getRawY();
            mDragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && ev.getRawY() - mDownY > mTouchSlop) {
            mDragging = true;
            if (mOnFragmentFinishListener != null) {
                mOnFragmentFinishListener.onFragmentFinish(true);
            }
            // Intercepting sends ACTION_CANCEL to the child, and the rest of the gesture comes to
            // onTouchEvent.
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = event.getRawY();
                // Claims the gesture when no child took the down event, so later MOVE and UP
                // events arrive here.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && event.getRawY() - mDownY > mTouchSlop) {
                    mDragging = true;
                    if (mOnFragmentFinishListener != null) {
                        mOnFragmentFinishListener.onFragmentFinish(true);
                    }
                }
                // Never above the resting place. For example, 200px down then 50px back up gives
                // 150; 30px above the start gives 0.
                setTranslationY(Math.max(0, event.getRawY() - mDownY));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // CANCEL is treated like a release. With a height of 900 the threshold is 300: a
                // 301px drag finishes and a 250px drag springs back. On finish the translation is
                // left where it is.
                if (getTranslationY() > getHeight() / 3f) {
                    if (mOnFinishListener != null) {
                        mOnFinishListener.onFinish();
                    }
                } else {
                    animate().translationY(0).start();
                    if (mDragging && mOnFragmentFinishListener != null) {
                        mOnFragmentFinishListener.onFragmentFinish(false);
                    }
                }
                mDragging = false;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
