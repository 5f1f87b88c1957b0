package cn.alrebex.it.hdtoolkits.shake;

import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;

/**
 * Lets one call per key through in each interval: check says true for the repeats ("shaking").
 */
public class AntiShake {

    private static final long INTERVAL_MILLIS = 1000;

    private final Map<Object, Long> mLastPassed = new HashMap<>();

    /** True when the key passed less than the interval ago (the call should be skipped). */
    public synchronized boolean check(Object key) {
        long now = SystemClock.elapsedRealtime();
        Long last = mLastPassed.get(key);
        if (last != null && now - last < INTERVAL_MILLIS) {
            return true;
        }
        mLastPassed.put(key, now);
        return false;
    }
}
