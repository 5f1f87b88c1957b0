/*
 * A ViewPager meant to sit inside another scrollable parent. On each touch down it asks the parent
 * not to intercept. During moves it lets the parent take over only on the first or last page,
 * unless the child-needs-touch flag is set. A separate noScroll flag turns off its own swiping
 * while dispatch still runs as usual.
 */
package cn.alrebex.it.common.ui.widget.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class InnerViewPager extends ViewPager {


    /**
     * When true, the parent is kept from intercepting moves on every page, including the first and
     * last.
     */
    private boolean isChildNeedOnTouchEvent = false;

    public boolean isChildNeedOnTouchEvent() {
        return isChildNeedOnTouchEvent;
    }

    public void setChildNeedOnTouchEvent(boolean childNeedOnTouchEvent) {
        isChildNeedOnTouchEvent = childNeedOnTouchEvent;
    }

    public InnerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InnerViewPager(Context context) {
        this(context, null);
    }

    //是否禁止滑动，true不能滑动，false可以
    private boolean noScroll = false;

    //设置是否禁止滑动
    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false means the pager does not consume the touch, so no page swipe happens.
        if (noScroll)
            return false;
        else
            return super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Never intercepting leaves the events to the child views while swiping is off.
        if (noScroll)
            return false;
        else
            return super.onInterceptTouchEvent(ev);//父类 拦截触摸事件
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Every gesture starts with the parent blocked, so the pager sees the first moves.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                int curPosition = getCurrentItem();
                // With no adapter the count is 0, so count - 1 is -1; the current item is then 0,
                // which matches the first-page case and lets the parent intercept.
                int count = getAdapter() == null ? 0 : getAdapter().getCount();
                // 在首页或末页时允许父控件拦截滑动
                if (isChildNeedOnTouchEvent) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                } else if (curPosition == count - 1 || curPosition == 0) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                } else {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
