/*
 * Debounces clicks with one static timestamp that all callers share. A call within the delay of
 * the last accepted click returns true, and only accepted calls move the timestamp.
 */
package cn.alrebex.it.hdtoolkits.common;

/**
 * 描述：快速点击util
 */
public class FastClickUtil {
    private static long lastClickTime;
    private static final int MIN_DELAY_TIME = 500;

    public static boolean isFastClick() {
        return isFastClick(MIN_DELAY_TIME);
    }

    public static boolean isFastClick(int delayTime) {
        boolean flag = false;
        long curClickTime = System.currentTimeMillis();
        // With 500 ms, calls at 0, 300 and 600 ms return false, true, false.
        if ((curClickTime - lastClickTime) <= delayTime) {
            flag = true;
        } else {
            lastClickTime = curClickTime;
        }
        return flag;
    }
}
