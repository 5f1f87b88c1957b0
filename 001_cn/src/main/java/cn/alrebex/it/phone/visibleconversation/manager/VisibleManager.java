/*
 * Provides a lazily created singleton that plays a short vibration through the Android Vibrator
 * service.
 */
package cn.alrebex.it.phone.visibleconversation.manager;

import android.content.Context;
import android.os.Vibrator;

/**
 * 可视猫管理类
 */
public class VisibleManager {

    private static class IvisibleManager {
        private static VisibleManager visibleManager = new VisibleManager();
    }

    public static VisibleManager getInstance() {
        return IvisibleManager.visibleManager;
    }

    /**
     * 震动
     *
     * @param context
     */
    public void shockStart(Context context) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // Two 200 ms pulses, each after a 100 ms pause, 600 ms in all.
        long[] pattern = {100, 200, 100, 200}; // OFF/ON/OFF/ON……
        // A repeat index of -1 plays the pattern once instead of looping.
        vibrator.vibrate(pattern, -1);
    }

}
