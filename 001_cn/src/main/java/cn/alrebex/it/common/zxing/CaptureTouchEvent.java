/*
 * Passes screen touch events on to a scan component, which returns a boolean.
 */
package cn.alrebex.it.common.zxing;

import android.view.MotionEvent;

/**
 * 这个拓展方法用与触摸屏幕时，底层的方法传递给子类
 */
public interface CaptureTouchEvent {
    boolean onTouchEvent(MotionEvent event);
}
