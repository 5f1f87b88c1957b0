/*
 * Converts dp to pixels using the display density.
 */
package cn.alrebex.it.audiodevice.convenientbanner.utils;

import android.content.Context;

/**
 * 屏幕尺寸换算
 */
public class ScreenUtil {

    /**
     * dp换算为像素，四舍五入
     */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds positive values: 10 dp at density 2.75 gives 27.5 +
        // 0.5, which truncates to 28.
        return (int) (dpValue * scale + 0.5f);
    }
}
