/*
 * Keeps a web view's input visible above the soft keyboard, and hides the keyboard when the user
 * drags vertically. Each global layout compares the visible window height, plus the navigation
 * bar, with the screen height. When more than a quarter of the screen is covered, the container is
 * scrolled up by the covered amount; otherwise the scroll is reset. Touch positions recorded on
 * the web view are shared with the layout check, so keyboards raised from the top third of the
 * screen are not scrolled for.
 */
package com.alrebex.iot.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import cn.alrebex.it.hdtoolkits.keyboard.KeyboardUtils;
import cn.alrebex.it.hdtoolkits.screen.ScreenUtils;

import com.smarthome.hdjsbridge.BridgeWebView;

public class WebViewUtil {
    /**
     * When false, the scroll is reduced by the space below the web view, so the view moves only as
     * far as needed.
     */
    private boolean isBottom;
    private Activity activity;
    /**
     * Set on each ACTION_DOWN; used both for drag direction and by the top-third check in the
     * layout handler.
     */
    private float touchY;
    private float touchX;

    /**
     * The instance is kept alive only by the listeners it registers, so callers need no reference
     * to it.
     */
    public static void assistActivity(Activity activity, BridgeWebView webView, FrameLayout layout, Boolean hasBottom) {
        new WebViewUtil(activity, webView, layout, hasBottom);
    }

    private ViewGroup mChildOfContent;
    /**
     * mChildOfContent上次的可见高度
     */
    private int usableHeightPrevious;

    /**
     * Read from the platform dimension "status_bar_height"; it is added to the padding only on
     * screens taller than 1920 px.
     */
    private int statusBarHeight;
    /**
     * Captured on the first layout where the web view has a non-zero height, then kept.
     */
    private int contentHeight;

    /**
     * 监听布局变化，键盘弹出时滚动mChildOfContent
     *
     * @param activity
     * @param hasBottom
     */
    @SuppressLint("ClickableViewAccessibility")
    private WebViewUtil(Activity activity, BridgeWebView webView, ViewGroup content, Boolean hasBottom) {
        isBottom = hasBottom;
        this.activity = activity;
        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        //获取状态栏高度
        statusBarHeight = activity.getResources().getDimensionPixelSize(resourceId);

        //保存容器视图
        mChildOfContent = content;
        //监听视图树中全局布局发生改变或者视图树中的某个视图的可视状态发生改变
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                if (contentHeight == 0) {
                    contentHeight = webView.getHeight();
                }
                possiblyResizeChildOfContent();
            }
        });
        // Returns false so the web view still receives every touch for scrolling and input.
        webView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        touchY = event.getY();
                        touchX = event.getX();
                        break;
                    }
                    case MotionEvent.ACTION_MOVE: {
                        float differX = event.getX() - touchX;
                        float differY = event.getY() - touchY;
                        // Only a drag whose vertical distance exceeds its horizontal distance
                        // hides the keyboard; horizontal swipes leave it open.
                        if (Math.abs(differY) > Math.abs(differX)) {
                            KeyboardUtils.hideSoftInput(activity);
                        }
                    }
                        break;
                    default:
                        break;
                }
                return false;
            }
        });
    }

    private void possiblyResizeChildOfContent() {
        //根视图的高度
        int mScreenHeight = mChildOfContent.getRootView().getHeight();
        //获取View可见区域的高度
        int useableHeightNow = computeUsableHeight();
        int navigationBarHeightNow = ScreenUtils.getNavigationBarHeight(activity);
        int bottomPadding = 0;

        // Adding the navigation bar height makes a keyboard-free window equal the screen height,
        // so the difference below reflects only the keyboard.
        useableHeightNow = useableHeightNow + navigationBarHeightNow;
        if (useableHeightNow != usableHeightPrevious) {
            // touchY comes from the last ACTION_DOWN. Touches in the top third skip the keyboard-open
            // adjustment without updating usableHeightPrevious, so the next layout re-evaluates.
            if (touchY < mScreenHeight / 3f && (mScreenHeight - useableHeightNow) > (mScreenHeight / 4)) { //不处理顶部唤醒键盘
                return;
            }
            //比较mChildOfContent的可见高度和其全部高度，存在差值则说明activity绘制覆盖区有变化
            //当键盘弹出时，mChildOfContent可见高度肯定小于其全部高度；而当键盘收起时，mChildOfContent的可见高度即为其全部高度
            //即只要存在差值就说明键盘弹出并遮挡了activity的绘制区域
            int usableHeightSansKeyboard = mScreenHeight;
            int heightDifference = usableHeightSansKeyboard - useableHeightNow;
            // Example: screen 2000, visible 1200 gives a difference of 800, above 500. If
            // contentHeight is 1700 and isBottom is false, the padding is 300, plus a status bar
            // of 60 because 2000 > 1920, giving 360. The view then scrolls to 440.
            if (heightDifference > (usableHeightSansKeyboard / 4)) {

                if (!isBottom) {
                    bottomPadding = usableHeightSansKeyboard - contentHeight;
                    if (usableHeightSansKeyboard > 1920) {
                        bottomPadding += statusBarHeight;
                    }
                }
                mChildOfContent.scrollTo(0, heightDifference - bottomPadding);
            } else {
                // A difference of a quarter or less counts as no keyboard, so any earlier scroll
                // is undone.
                mChildOfContent.scrollTo(0, 0);
            }
            // Updated only after a handled change, so unchanged layouts do no work.
            usableHeightPrevious = useableHeightNow;
        }
    }

    /**
     * 计算mChildOfContent可见高度
     *
     * @return
     */
    private int computeUsableHeight() {
        Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        //返回当前窗口中对用户显示区域的高度
        return (r.bottom - r.top);
    }
}
