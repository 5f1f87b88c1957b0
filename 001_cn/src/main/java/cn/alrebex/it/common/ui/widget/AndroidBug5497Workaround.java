/*
 * Attaches a global-layout listener to the first child of an Activity's content frame, and on each
 * layout pass compares the visible window height with the root view's height. When the visible
 * height has changed, it sets the child's height to the visible height if more than a quarter of
 * the root is hidden, or else back to match-parent. The instance is kept alive only by the
 * listener it registers, so each call to assistActivity adds another one.
 */
package cn.alrebex.it.common.ui.widget;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Lets a full-screen Activity's content shrink above the soft keyboard (Android issue 5497:
 * adjustResize does nothing in full-screen mode). The content's height follows the visible area.
 */
public class AndroidBug5497Workaround {

    public static void assistActivity(Activity activity) {
        new AndroidBug5497Workaround(activity);
    }

    private final View mChildOfContent;
    private final FrameLayout.LayoutParams mLayoutParams;
    private int mUsableHeightPrevious;

    private AndroidBug5497Workaround(Activity activity) {
        FrameLayout content = activity.findViewById(android.R.id.content);
        mChildOfContent = content.getChildAt(0);
        mLayoutParams = (FrameLayout.LayoutParams) mChildOfContent.getLayoutParams();
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(this::possiblyResizeChildOfContent);
    }

    private void possiblyResizeChildOfContent() {
        Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        int usableHeightNow = r.bottom - r.top;
        // Only a changed visible height does any work, so the requestLayout below does not set off
        // the same resize again on the next pass. Example: with a root 2000 px tall and 1200 px
        // visible, the difference of 800 is above 500, so the child is set to 1200 px; a gap of
        // 100 px stays under the quarter and restores match-parent.
        if (usableHeightNow != mUsableHeightPrevious) {
            int usableHeightSansKeyboard = mChildOfContent.getRootView().getHeight();
            int heightDifference = usableHeightSansKeyboard - usableHeightNow;
            if (heightDifference > usableHeightSansKeyboard / 4) {
                mLayoutParams.height = usableHeightSansKeyboard - heightDifference;
            } else {
                mLayoutParams.height = FrameLayout.LayoutParams.MATCH_PARENT;
            }
            mChildOfContent.requestLayout();
            mUsableHeightPrevious = usableHeightNow;
        }
    }
}
