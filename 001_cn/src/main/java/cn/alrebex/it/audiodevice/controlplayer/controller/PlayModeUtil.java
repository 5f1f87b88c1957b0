/*
 * Cycles through three play-mode strings in the order NORMAL, SHUFFLE, REPEAT_ONE and back to
 * NORMAL. Keys 0 to 2 equal their positions in the SparseArray, so get(i) by key and valueAt(i) by
 * position return the same entry.
 */
package cn.alrebex.it.audiodevice.controlplayer.controller;

import android.text.TextUtils;
import android.util.SparseArray;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class PlayModeUtil {

    private static SparseArray<String> sPlayModeArray = new SparseArray<String>();

    static {
        sPlayModeArray.put(0, AudioPlayMode.NORMAL);
        sPlayModeArray.put(1, AudioPlayMode.SHUFFLE);
        sPlayModeArray.put(2, AudioPlayMode.REPEAT_ONE);
    }

    public static String getNextPlayMode(String playmode) {
        int modeIndex = getNextPlayModeIndex(playmode);
        // Example: "REPEAT_ONE" is index 2, and 2 + 1 = 3 is out of range, so it wraps to 0 and
        // gives NORMAL.
        return sPlayModeArray.valueAt(modeIndex);
    }

    private static int getNextPlayModeIndex(String playmode) {
        int index;
        if (null == playmode) {
            index = 0;
        } else {
            // An unknown mode gives -1 + 1 = 0, so its next mode is NORMAL, the same as for null.
            index = getIndexByValue(playmode) + 1;
        }
        if(index >= sPlayModeArray.size() || index < 0) {
            index = 0;
        }
        return index;
    }

    public static int getPlayModeIndex(String playmode) {
        int index = getIndexByValue(playmode);
        // Unknown, empty or null modes report index 0.
        if (index < 0) {
            index = 0;
        }

        return index;
    }

    private static int getIndexByValue(String playmode) {
        int index = -1;
        int count = sPlayModeArray.size();
        for (int i = 0; i < count; i++) {
            // An empty playmode never matches any entry.
            if (!TextUtils.isEmpty(playmode) && !TextUtils.isEmpty(sPlayModeArray.get(i))
                    && playmode.equals(sPlayModeArray.get(i))) {
                index = i;
                break;
            }
        }

        return index;
    }

    @Retention(RetentionPolicy.SOURCE)
    public static @interface AudioPlayMode {
        String NORMAL = "NORMAL";
        String SHUFFLE = "SHUFFLE";
        String REPEAT_ONE = "REPEAT_ONE";
    }
}
