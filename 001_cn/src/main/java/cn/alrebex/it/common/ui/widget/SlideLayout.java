/*
 * Detects a swipe to the right that starts near the left edge and then calls a FinishListener.
 * ACTION_DOWN records the start point and clears mFinished. Each ACTION_MOVE measures the offset
 * from that start and fires the listener once the swipe qualifies.
 */
package cn.alrebex.it.common.ui.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * @desc 滑动退出
 */

public class SlideLayout extends FrameLayout {

    private static final int VIEW_AUTO_FINISH_EDGE = 180;// 横向滑动超过该距离后自动关闭
    private static final int VIEW_AUTO_START_EDGE = 80; // 距离左边缘该距离内开始的滑动才有效
    private String TAG = SlideLayout.class.getSimpleName();
    /**
     * Start point of the current gesture, in view pixel coordinates; it is compared against the
     * edge constants as raw pixels, with no density scaling.
     */
    private float mStartX;
    private float mStartY;
    private float mLastX;
    private float mLastY;
    private FinishListener listener;
    private boolean mFinished;
    float dx;
    float dy;

    public SlideLayout(@NonNull Context context) {
        super(context);
    }

    public SlideLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SlideLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Example: down at x=50, then a move to x=250 with y changed by 30 gives dx=200 > 180, start
     * 50 < 80 and 200 > 30, so onFinish fires.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mStartX = event.getX();
                mStartY = event.getY();
                mFinished = false;
                break;
            case MotionEvent.ACTION_MOVE:
                mLastX = event.getX();
                mLastY = event.getY();
                dx = mLastX - mStartX;
                dy = mLastY - mStartY;
                //横向滑动超过180，起点靠近左边缘，且横向位移大于纵向位移
                if (!mFinished && dx > VIEW_AUTO_FINISH_EDGE && mStartX < VIEW_AUTO_START_EDGE && Math.abs(dx) > Math.abs(dy)) {
                    // Throws if setListener was never called, and fires at most once per swipe.
                    mFinished = true;
                    listener.onFinish();
                }
        }
        // Returning true for every event, ACTION_DOWN included, keeps this view receiving the
        // later MOVE events of the same gesture.
        return true;
    }

    public void setListener(FinishListener listener) {
        this.listener = listener;
    }

    public interface FinishListener {
        void onFinish();
    }
}
