/*
 * Process-wide singleton that downloads lyrics text over HTTP on a background task, parses it with
 * LyricsReader and caches successful readers by song id. loadLyrics captures the listener set at
 * call time and answers from the cache when it can. Otherwise it downloads, parses and reports
 * through ThreadManager on the UI thread. Readers are read back with getLyricsReader after
 * onSucess. release clears the listener and the cache, but downloads already started still report
 * to the listener they captured.
 */
package cn.alrebex.it.audiodevice.lyrics;

import android.content.Context;
import android.text.TextUtils;

import cn.alrebex.it.hdtoolkits.thread.ThreadManager;
import cn.alrebex.it.logger.BHLog;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 歌词管理：按歌曲id下载、解析并缓存歌词，结果通过IGetLyricsListener在主线程通知
 */
public class LyricsManager {
    private static final String TAG = LyricsManager.class.getSimpleName();

    /** 歌曲没有歌词地址 */
    public static final int FAIL_NO_URL = 1;
    /** 歌词下载失败 */
    public static final int FAIL_DOWNLOAD = 2;
    /** 下载的内容不是LRC歌词 */
    public static final int FAIL_PARSE = 3;

    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile LyricsManager sInstance;

    private final Context mContext;
    private final Map<String, LyricsReader> mLyricsReaders = new ConcurrentHashMap<>();
    private volatile IGetLyricsListener mGetLyricsListener;
    private OkHttpClient mClient;

    private LyricsManager(Context context) {
        // Only the first caller's context is used, reduced to the application context; later
        // getInstance arguments are ignored.
        mContext = context.getApplicationContext();
    }

    public static LyricsManager getInstance(Context context) {
        if (sInstance == null) {
            synchronized (LyricsManager.class) {
                if (sInstance == null) {
                    sInstance = new LyricsManager(context);
                }
            }
        }
        return sInstance;
    }

    public void setGetLyricsListener(IGetLyricsListener listener) {
        mGetLyricsListener = listener;
    }

    public LyricsReader getLyricsReader(String id) {
        return id == null ? null : mLyricsReaders.get(id);
    }

    /**
     * 加载一首歌的歌词：已缓存时直接通知成功，否则在后台线程下载并解析
     *
     * @param keyWords 歌曲名，用于日志
     * @param lrcUrl   歌词地址
     * @param id       歌曲id，缓存的键
     */
    public void loadLyrics(final String keyWords, final String lrcUrl, final String id) {
        // Captured once, so swapping or releasing the listener during a download does not redirect
        // this song's result.
        final IGetLyricsListener listener = mGetLyricsListener;
        // A null id skips the cache both ways: the lyrics are always downloaded and the reader is
        // never stored.
        if (id != null && mLyricsReaders.containsKey(id)) {
            notifySuccess(listener);
            return;
        }
        if (TextUtils.isEmpty(lrcUrl)) {
            notifyFail(listener, FAIL_NO_URL, "no lyrics url for " + keyWords);
            return;
        }
        ThreadManager.getInstance().postLogicTask(new Runnable() {
            @Override
            public void run() {
                String lrc;
                try {
                    lrc = download(lrcUrl);
                } catch (IOException | RuntimeException e) {
                    BHLog.i(TAG, "loadLyrics download failed: " + e);
                    notifyFail(listener, FAIL_DOWNLOAD, String.valueOf(e.getMessage()));
                    return;
                }
                LyricsReader reader = new LyricsReader();
                // A parse failure caches nothing, so a later call for the same id downloads again.
                if (!reader.loadLrc(lrc)) {
                    notifyFail(listener, FAIL_PARSE, "not lrc lyrics: " + keyWords);
                    return;
                }
                if (id != null) {
                    mLyricsReaders.put(id, reader);
                }
                notifySuccess(listener);
            }
        });
    }

    /**
     * synchronized, so the lazily created client is built once and downloads run one at a time.
     */
    private synchronized String download(String url) throws IOException {
        if (mClient == null) {
            mClient = new OkHttpClient();
        }
        // try-with-resources closes the response and frees its connection, even when the status
        // check below throws.
        try (Response response = mClient.newCall(new Request.Builder().url(url).build()).execute()) {
            ResponseBody body = response.body();
            // A non-2xx status or a missing body becomes an IOException carrying the status code,
            // which loadLyrics reports as FAIL_DOWNLOAD.
            if (!response.isSuccessful() || body == null) {
                throw new IOException("http " + response.code());
            }
            return body.string();
        }
    }

    private void notifySuccess(final IGetLyricsListener listener) {
        // With no listener the result is dropped; the cache entry is still stored.
        if (listener != null) {
            ThreadManager.getInstance().postUITask(new Runnable() {
                @Override
                public void run() {
                    listener.onSucess();
                }
            });
        }
    }

    private void notifyFail(final IGetLyricsListener listener, final int code, final String info) {
        if (listener != null) {
            ThreadManager.getInstance().postUITask(new Runnable() {
                @Override
                public void run() {
                    listener.onFail(code, info);
                }
            });
        }
    }

    /**
     * 释放缓存的歌词与监听
     */
    public void release() {
        mGetLyricsListener = null;
        // Readers that callers already hold stay usable; only the cache forgets them.
        mLyricsReaders.clear();
    }
}
