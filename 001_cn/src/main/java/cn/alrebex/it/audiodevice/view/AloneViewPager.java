/*
 * A ViewPager that keeps horizontal swipes for itself once a finger touches it, so its parent
 * cannot take over the gesture.
 */
package cn.alrebex.it.audiodevice.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 自己处理滑动的ViewPager：按下后不让父布局（可拖动的播放条）拦截触摸
 */
public class AloneViewPager extends ViewPager {

    public AloneViewPager(Context context) {
        super(context);
    }

    public AloneViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The request is made only on ACTION_DOWN. It holds until that gesture ends, and the event
        // then continues through the normal ViewPager dispatch.
        if (ev.getAction() == MotionEvent.ACTION_DOWN && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.dispatchTouchEvent(ev);
    }
}
