/*
 * Cycles through the speed values 7, 10 and 20 in that order, stored in a SparseArray whose keys 0
 * to 2 equal their positions.
 */
package cn.alrebex.it.audiodevice.controlplayer.controller;

import android.util.SparseArray;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class PlaySpeedUtil {

    private static SparseArray<Integer> sPlaySpeedArray = new SparseArray<Integer>();

    static {
        sPlaySpeedArray.put(0, AudioPlaySpeed.SPEED_07X);
        sPlaySpeedArray.put(1, AudioPlaySpeed.SPEED_1X);
        sPlaySpeedArray.put(2, AudioPlaySpeed.SPEED_2X);
    }

    public static int getNextPlaySpeed(int playspeed) {
        int speedIndex = getNextPlaySpeedIndex(playspeed);
        // Example: 20 is index 2, and 2 + 1 = 3 wraps to 0, which returns 7. An unknown value such
        // as 15 gives -1 + 1 = 0 and also returns 7.
        return sPlaySpeedArray.valueAt(speedIndex);
    }

    private static int getNextPlaySpeedIndex(int playspeed) {
        int index;
        index = getIndexByValue(playspeed) + 1;
        if(index >= sPlaySpeedArray.size() || index < 0) {
            index = 0;
        }
        return index;
    }

    public static int getPlaySpeedIndex(int speed) {
        int index = getIndexByValue(speed);
        // Unknown speeds report index 0.
        if (index < 0) {
            index = 0;
        }

        return index;
    }

    private static int getIndexByValue(int playspeed) {
        int index = -1;
        int count = sPlaySpeedArray.size();
        for (int i = 0; i < count; i++) {
            // get(i) returns an Integer that is unboxed for this comparison, so values are
            // compared by number.
            if (playspeed == sPlaySpeedArray.get(i)) {
                index = i;
                break;
            }
        }

        return index;
    }

    @Retention(RetentionPolicy.SOURCE)
    public static @interface AudioPlaySpeed {
        int SPEED_07X = 7;
        int SPEED_1X = 10;
        int SPEED_2X = 20;
    }
}
