package cn.alrebex.it.common.ui.widget.autosize.utils;

import android.content.Context;

/**
 * dp, sp and px conversions with the screen's own density.
 */
public class DensityUtil {

    private DensityUtil() {
    }

    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
