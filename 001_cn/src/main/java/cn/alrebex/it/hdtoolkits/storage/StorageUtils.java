package cn.alrebex.it.hdtoolkits.storage;

import android.content.Context;

import cn.alrebex.it.hdtoolkits.app.AppTrace;

import java.io.File;

/**
 * The app's own folders: its external files folder when there is one, else its internal one.
 * Each path ends in "/".
 */
public class StorageUtils {

    public static String getAPPStoragePath() {
        Context context = AppTrace.getContext();
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        return withSlash(dir);
    }

    /** A folder under the app's storage, made when missing: getAPPStoragePath("h5_upgrade/"). */
    public static String getAPPStoragePath(String subDir) {
        File dir = new File(getAPPStoragePath() + subDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return withSlash(dir);
    }

    public static String getAPPCachePath() {
        Context context = AppTrace.getContext();
        File dir = context.getExternalCacheDir();
        if (dir == null) {
            dir = context.getCacheDir();
        }
        return withSlash(dir);
    }

    private static String withSlash(File dir) {
        String path = dir.getAbsolutePath();
        return path.endsWith("/") ? path : path + "/";
    }
}
