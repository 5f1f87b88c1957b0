/*
 * In-memory key-value cache whose entries expire two hours after they are stored. put wraps each
 * value with its creation time, so putting a key again resets its age. get returns the value only
 * while it is fresh and removes the key otherwise.
 */
package cn.alrebex.it.audiodevice.utils;

import android.support.annotation.NonNull;

import java.util.HashMap;

public class MemCacheUtil {
    public static final String KEY_COMMON_MUSIC_DATA = "key_common_music_data";
    private static HashMap<String, LifeCycleObject> mCaches = new HashMap<>(2);

    public static void put(@NonNull String key, Object obj) {
        mCaches.put(key, new LifeCycleObject(obj));
    }

    public static Object get(@NonNull String key) {
        LifeCycleObject obj = mCaches.get(key);
        // 缓存有效期两小时
        if (obj != null && System.currentTimeMillis() - obj.createAt <= 1000 * 60 * 60 * 2) {
            return obj.obj;
        }

        mCaches.remove(key);

        return null;
    }

    static class LifeCycleObject {
        final long createAt = System.currentTimeMillis();
        final Object obj;

        public LifeCycleObject(Object obj) {
            this.obj = obj;
        }
    }
}
