package cn.alrebex.it.common.ui.widget;

import android.content.Context;

/**
 * 状态栏工具
 */
public class StatusBarUtil {

    private StatusBarUtil() {
    }

    /**
     * The status bar's height in px (the system's dimen, 24dp when it has none).
     */
    public static int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            return context.getResources().getDimensionPixelSize(resourceId);
        }
        return (int) (24 * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
