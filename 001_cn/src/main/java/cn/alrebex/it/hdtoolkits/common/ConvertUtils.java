package cn.alrebex.it.hdtoolkits.common;

import android.content.Context;

public class ConvertUtils {

    public static int dp2px(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }
}
