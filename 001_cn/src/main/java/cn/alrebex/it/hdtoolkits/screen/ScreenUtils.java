package cn.alrebex.it.hdtoolkits.screen;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.WindowManager;

import cn.alrebex.it.hdtoolkits.app.AppTrace;

/**
 * Sizes of the screen and unit conversion, on the application's display metrics.
 */
public class ScreenUtils {

    private static DisplayMetrics metrics() {
        return AppTrace.getContext().getResources().getDisplayMetrics();
    }

    public static int getScreenWith() {
        return metrics().widthPixels;
    }

    public static int getScreenHeight() {
        return metrics().heightPixels;
    }

    public static int dpToPx(float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics()));
    }

    public static int spToPx(float sp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, metrics()));
    }

    /** The height of the status bar, 0 when the system names none. */
    public static int getStateBarHeight() {
        return systemDimen(AppTrace.getContext().getResources(), "status_bar_height");
    }

    /** The height of the navigation bar when the display shows one, else 0. */
    public static int getNavigationBarHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm == null) {
            return 0;
        }
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        Point realSize = new Point();
        display.getSize(size);
        display.getRealSize(realSize);
        if (realSize.y <= size.y && realSize.x <= size.x) {
            return 0;
        }
        return systemDimen(context.getResources(), "navigation_bar_height");
    }

    private static int systemDimen(Resources res, String name) {
        int id = res.getIdentifier(name, "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }
}
