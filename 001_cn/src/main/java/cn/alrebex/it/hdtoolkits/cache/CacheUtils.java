package cn.alrebex.it.hdtoolkits.cache;

import android.content.Context;

import java.io.File;

/**
 * A named folder of cached files in the app's cache folder.
 */
public class CacheUtils {

    private final File mDir;

    private CacheUtils(File dir) {
        mDir = dir;
    }

    public static CacheUtils get(Context context, String cacheName) {
        File dir = new File(context.getCacheDir(), cacheName);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new CacheUtils(dir);
    }

    /** The bytes its files take. */
    public long getCacheSize() {
        return sizeOf(mDir);
    }

    /** Deletes all its files. */
    public void clear() {
        deleteContents(mDir);
    }

    private static long sizeOf(File file) {
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    private static void deleteContents(File dir) {
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                if (child.isDirectory()) {
                    deleteContents(child);
                }
                child.delete();
            }
        }
    }
}
