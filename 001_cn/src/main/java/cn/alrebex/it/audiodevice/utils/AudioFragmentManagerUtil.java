/*
 * Keeps a process-wide registry of AudioFragmentManager instances keyed by int in one static
 * SparseArray. Callers put a manager under a key, fetch it later by the same key, and remove it
 * when done; each call logs the key and a caller-supplied where string for tracing.
 */
package cn.alrebex.it.audiodevice.utils;

import android.util.SparseArray;

import cn.alrebex.it.audiodevice.manager.AudioFragmentManager;
import cn.alrebex.it.logger.BHLog;

/**
 * 按key保存各个AudioFragmentManager
 */
public class AudioFragmentManagerUtil {
    private static final String TAG = AudioFragmentManagerUtil.class.getSimpleName();

    private static final SparseArray<AudioFragmentManager> sManagerArray = new SparseArray<>(2);

    public static void put(int key, AudioFragmentManager manager, String where){
        // The manager must be non-null because the log line calls toString on it. Putting under an
        // existing key replaces the earlier manager, and get returns null for a key never put or
        // already removed.
        BHLog.i(TAG, "put key manager where are: " + key + ",  " + manager.toString() + ", " + where);
        sManagerArray.put(key, manager);
    }

    public static void remove(int key, String where){
        BHLog.i(TAG, "remove key where are: " + key + ", " + where);
        sManagerArray.remove(key);
    }

    public static AudioFragmentManager get(int key, String where){
        BHLog.i(TAG, "get key where are: " + key + ", " + where);
        return sManagerArray.get(key);
    }

}
