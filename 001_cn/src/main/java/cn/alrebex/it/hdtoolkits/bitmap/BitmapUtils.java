package cn.alrebex.it.hdtoolkits.bitmap;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * Keeps the bitmaps decoded from files (by ImageUtils) by their path, so a picture is decoded once.
 */
public class BitmapUtils {

    private static final LruCache<String, Bitmap> sCache = new LruCache<String, Bitmap>(
            (int) Math.min(Runtime.getRuntime().maxMemory() / 8, Integer.MAX_VALUE)) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };

    static Bitmap getBitmapFromCache(String path) {
        Bitmap bitmap = path == null ? null : sCache.get(path);
        return bitmap != null && !bitmap.isRecycled() ? bitmap : null;
    }

    static void addBitmapToCache(String path, Bitmap bitmap) {
        if (path != null && bitmap != null) {
            sCache.put(path, bitmap);
        }
    }

    /** Forgets the bitmaps of that path, at any size (once the caller is done with them). */
    public static void deleteBitmapFromCache(String path) {
        if (path != null) {
            sCache.remove(path);
            for (String key : sCache.snapshot().keySet()) {
                if (key.startsWith(path + "#")) {
                    sCache.remove(key);
                }
            }
        }
    }
}
