package cn.alrebex.it.common.oss;

import android.text.TextUtils;

import com.alrebex.ucenter.oss.task.OssUploadTask;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds one process-wide registry of OssUploadTask objects keyed by url. Callers save a task, then
 * look it up, test for it or drop it. A url keeps its first saved task until remove or clear drops
 * it. Null or empty urls are never stored and read as absent.
 */
public class UploadCacheHelper {
    /**
     * Marked volatile so the double-checked locking in getInstance hands other threads a fully
     * built instance.
     */
    private static volatile UploadCacheHelper sInstance;

    private Map<String, OssUploadTask> mUploadTasks = new HashMap<String, OssUploadTask>();

    private UploadCacheHelper() {
    }

    public static UploadCacheHelper getInstance() {
        if (sInstance == null) {
            synchronized (UploadCacheHelper.class) {
                if (sInstance == null) {
                    sInstance = new UploadCacheHelper();
                }
            }
        }

        return sInstance;
    }

    public void clear() {
        mUploadTasks.clear();
    }

    public boolean save(String url, OssUploadTask task) {
        boolean result = false;

        // Returns false for an empty url, a null task or a url that already has a task, and leaves
        // the existing task in place.
        if (!TextUtils.isEmpty(url) && task != null && !mUploadTasks.containsKey(url)) {
            mUploadTasks.put(url, task);
            result = true;
        }

        return result;
    }

    public boolean remove(String url) {
        boolean result = false;

        if (!TextUtils.isEmpty(url)) {
            mUploadTasks.remove(url);
            // True only means the url was non-empty, not that a task was present.
            result = true;
        }

        return result;
    }

    public OssUploadTask get(String url) {
        OssUploadTask uploadTask = null;

        if (!TextUtils.isEmpty(url)) {
            uploadTask = mUploadTasks.get(url);
        }

        return uploadTask;
    }

    public boolean exist(String url) {
        boolean result = false;

        if (!TextUtils.isEmpty(url)) {
            result = mUploadTasks.containsKey(url);
        }

        return result;
    }
}
