/*
 * Downloads a URL into a file on its own thread and reports onStart, then onProgress at each
 * whole-percent change, then onComplete to every listener, all on the main thread. Tasks are
 * shared per URL in mTasks: start joins a running task or makes a new one, and complete removes it
 * through finished. How far each download got is kept as a DownloadInfo row in the greenDAO table
 * of common_http.db, built lazily by dao(). The next run for the URL reads that row and asks the
 * server for the rest with a Range header.
 */
package cn.alrebex.it.common.http.download;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import cn.alrebex.it.common.http.IProcessInfo;
import cn.alrebex.it.common.http.IProcessListener;
import cn.alrebex.it.common.http.database.DaoSession;
import cn.alrebex.it.common.http.database.DownloadInfoDao;
import cn.alrebex.it.common.http.database.OssInfoDao;
import cn.alrebex.it.common.http.database.bean.DownloadInfo;
import cn.alrebex.it.hdtoolkits.app.AppTrace;
import cn.alrebex.it.logger.BHLog;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 文件下载管理: downloads a URL into a folder, telling its listeners the start, the progress and
 * the end (200 and the file's path, or the HTTP status / -1 and the error). What is on disk is
 * recorded ({@link DownloadInfo}), so a download broken off goes on from there the next time.
 */
public class DownloadManager {

    private static final String TAG = "DownloadManager";
    private static final String DB_NAME = "common_http.db";

    /**
     * volatile is needed for the double-checked locking in getInstance, so another thread never
     * sees a half-built instance.
     */
    private static volatile DownloadManager sInstance;

    private final OkHttpClient mClient = new OkHttpClient();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    /**
     * Guarded by locking the map itself. A second start for the same URL adds its listener to the
     * task already there instead of downloading twice.
     */
    private final Map<String, DownloadTask> mTasks = new HashMap<>();
    private DaoSession mDaoSession;

    private DownloadManager() {
    }

    public static DownloadManager getInstance() {
        if (sInstance == null) {
            synchronized (DownloadManager.class) {
                if (sInstance == null) {
                    sInstance = new DownloadManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * Downloads a URL into dirPath/fileName (fileName empty: the last part of the URL).
     */
    public IDownloadTask start(String url, String fileName, String dirPath, IProcessListener listener) {
        DownloadTask task;
        synchronized (mTasks) {
            task = mTasks.get(url);
            if (task == null) {
                if (TextUtils.isEmpty(fileName)) {
                    fileName = url.substring(url.lastIndexOf('/') + 1);
                }
                task = new DownloadTask(url, fileName, dirPath);
                mTasks.put(url, task);
            }
        }
        // start returns at once if the task is running. A joining caller still gets every later
        // callback, because post reads the listener list only when the main thread runs it.
        task.addListener(listener);
        task.start();
        return task;
    }

    /**
     * synchronized so two download threads using it first at the same time build only one session.
     * The database is opened at version 1, onCreate makes both tables in a new file, and onUpgrade
     * does nothing.
     */
    private synchronized DownloadInfoDao dao() {
        if (mDaoSession == null) {
            Context context = AppTrace.getContext();
            SQLiteOpenHelper helper = new SQLiteOpenHelper(context, DB_NAME, null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                    Database database = new StandardDatabase(db);
                    DownloadInfoDao.createTable(database, true);
                    OssInfoDao.createTable(database, true);
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
            Database db = new StandardDatabase(helper.getWritableDatabase());
            Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> configs = new HashMap<>();
            configs.put(DownloadInfoDao.class, new DaoConfig(db, DownloadInfoDao.class));
            configs.put(OssInfoDao.class, new DaoConfig(db, OssInfoDao.class));
            // IdentityScopeType.None makes each load return a fresh entity rather than a cached
            // one.
            mDaoSession = new DaoSession(db, IdentityScopeType.None, configs);
        }
        return mDaoSession.getDownloadInfoDao();
    }

    private void finished(DownloadTask task) {
        synchronized (mTasks) {
            // Once removed, the next start for this URL makes a new task.
            mTasks.remove(task.mUrl);
        }
    }

    /**
     * Immutable, so a value already posted to the main thread is not changed by later reads from
     * the stream.
     */
    private static final class Progress implements IProcessInfo {
        private final String mFileName;
        private final int mProcess;

        Progress(String fileName, int process) {
            mFileName = fileName;
            mProcess = process;
        }

        @Override
        public String getFileName() {
            return mFileName;
        }

        @Override
        public int getProcess() {
            return mProcess;
        }
    }

    private final class DownloadTask implements IDownloadTask {
        private final String mUrl;
        private final String mFileName;
        private final File mFile;
        /**
         * Copy-on-write lets callers add or remove listeners while the main thread iterates in
         * post.
         */
        private final List<IProcessListener> mListeners = new CopyOnWriteArrayList<>();
        private Call mCall;
        /**
         * Both flags are read and written under the task's monitor. mCanceled records an exit()
         * that came before mCall existed.
         */
        private boolean mRunning;
        private boolean mCanceled;

        DownloadTask(String url, String fileName, String dirPath) {
            mUrl = url;
            mFileName = fileName;
            mFile = new File(dirPath, fileName);
        }

        @Override
        public synchronized void start() {
            if (mRunning) {
                return;
            }
            mRunning = true;
            // Cleared so an exit() from an earlier run does not cancel this one.
            mCanceled = false;
            post(IProcessListener::onStart);
            Thread thread = new Thread(() -> {
                try {
                    download();
                } catch (RuntimeException e) {
                    BHLog.e(TAG, "download " + mUrl + " failed: " + e);
                    complete(-1, String.valueOf(e.getMessage()));
                }
            }, "download-" + mFileName);
            thread.start();
        }

        private void download() {
            DownloadInfo info = dao().load(mUrl);
            long done = 0;
            // Resumes only when the file on disk is exactly as long as the record and the record
            // is unfinished. Example: total 1000, recorded 400 and a 400-byte file give done 400
            // and "bytes=400-". A 350-byte file, or an unknown total of -1, starts again from 0.
            if (info != null && mFile.exists() && mFile.length() == info.getCurrentSize()
                    && info.getCurrentSize() < info.getTotalSize()) {
                done = info.getCurrentSize();
            }
            Request.Builder request = new Request.Builder().url(mUrl);
            if (done > 0) {
                request.header("Range", "bytes=" + done + "-");
            }
            try {
                File dir = mFile.getParentFile();
                if (dir != null && !dir.exists() && !dir.mkdirs()) {
                    throw new IOException("can not make " + dir);
                }
                // Locked together with exit(). If exit ran before mCall was set it had nothing to
                // cancel, so the call is cancelled here and execute fails with an IOException.
                synchronized (this) {
                    mCall = mClient.newCall(request.build());
                    if (mCanceled) {
                        mCall.cancel();
                    }
                }
                try (Response response = mCall.execute()) {
                    // A non-2xx status goes to listeners as its code, for example onComplete(404,
                    // "download failed: 404"). The stored record is left as it was.
                    if (!response.isSuccessful() || response.body() == null) {
                        complete(response.code(), "download failed: " + response.code());
                        return;
                    }
                    // Only 206 means the server honoured Range. A 200 carries the whole file, so
                    // done is reset and the file is overwritten instead of appended.
                    boolean append = response.code() == 206;
                    if (!append) {
                        done = 0;
                    }
                    long length = response.body().contentLength();
                    // Example: resuming at 400 with a contentLength of 600 gives a total of 1000.
                    // An unknown length gives -1, and the percent then stays 0.
                    long total = length < 0 ? -1 : done + length;
                    info = new DownloadInfo(mUrl, mFile.getAbsolutePath(), mFileName, total, done);
                    // Written before the first byte arrives, so a break mid-stream leaves a row to
                    // resume from.
                    dao().insertOrReplace(info);
                    int lastPercent = -1;
                    try (InputStream in = response.body().byteStream();
                         OutputStream out = new FileOutputStream(mFile, append)) {
                        byte[] buffer = new byte[8192];
                        int read;
                        while ((read = in.read(buffer)) != -1) {
                            out.write(buffer, 0, read);
                            done += read;
                            info.setCurrentSize(done);
                            // Example: done 1500 of 3000 gives 50. The row and the listeners are
                            // updated once per whole-percent step, not once per 8 KB buffer.
                            int percent = total > 0 ? (int) (done * 100 / total) : 0;
                            if (percent != lastPercent) {
                                lastPercent = percent;
                                dao().update(info);
                                final Progress progress = new Progress(mFileName, percent);
                                post(l -> l.onProgress(progress));
                            }
                        }
                    }
                    // The row is dropped on success, so a later start finds none and downloads the
                    // whole file again.
                    dao().delete(info);
                    complete(200, mFile.getAbsolutePath());
                }
            } catch (IOException e) {
                BHLog.e(TAG, "download " + mUrl + " failed: " + e);
                if (info != null) {
                    // Stores the bytes actually on disk. The output stream is already closed here,
                    // so the next start's length check matches and the download resumes.
                    info.setCurrentSize(mFile.length());
                    dao().insertOrReplace(info);
                }
                complete(-1, String.valueOf(e.getMessage()));
            }
        }

        private void complete(int code, String info) {
            synchronized (this) {
                // Running is cleared and the task removed before onComplete is posted, so a
                // listener that calls DownloadManager.start from onComplete gets a fresh task.
                mRunning = false;
            }
            finished(this);
            post(l -> l.onComplete(code, info));
        }

        private void post(ListenerCall call) {
            // Every callback runs on the main thread, in the order the listeners were added.
            mMainHandler.post(() -> {
                for (IProcessListener listener : mListeners) {
                    call.call(listener);
                }
            });
        }

        @Override
        public synchronized void exit() {
            mCanceled = true;
            if (mCall != null) {
                // Cancelling makes execute or the stream read throw an IOException, which keeps
                // the row for resuming and reports -1.
                mCall.cancel();
            }
        }

        @Override
        public void delete() {
            exit();
            // Removes the row and the partial file, so a later start has nothing to resume from.
            dao().deleteByKey(mUrl);
            if (mFile.exists() && !mFile.delete()) {
                BHLog.w(TAG, "can not delete " + mFile);
            }
        }

        @Override
        public boolean addListener(IProcessListener listener) {
            // Refuses null and duplicates; returns true only when the listener was added.
            return listener != null && !mListeners.contains(listener) && mListeners.add(listener);
        }

        @Override
        public boolean removeProcessListener(IProcessListener listener) {
            return mListeners.remove(listener);
        }
    }

    private interface ListenerCall {
        void call(IProcessListener listener);
    }
}
