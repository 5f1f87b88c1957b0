package cn.alrebex.it.logger;

import android.content.Context;
import android.util.Log;

import cn.alrebex.it.logger.common.LogConstants;
import cn.alrebex.it.logger.common.LogItem;
import cn.alrebex.it.logger.common.LogLevel;
import cn.alrebex.it.logger.common.LogUtils;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * The app's logger. Each line goes to logcat and, once {@link #init(Context)} has run, to the day's
 * file in {@link LogConstants#DEFAULT_LOG_DIR} (the files the remote debug command uploads). While
 * an online debug session runs, each line is also queued for {@link #getLogItem()}.
 */
public class BHLog {

    private static final long POLL_MILLIS = 200;

    /** The application context, set by init; the remote printer reads the process name through it. */
    public static Context sContext;

    private static volatile boolean sOnlineDebug;
    private static final BlockingQueue<LogItem> sOnlineQueue = new LinkedBlockingQueue<>(LogConstants.ONLINE_QUEUE_SIZE);
    private static final ExecutorService sFileWriter = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "BHLog-file");
        t.setDaemon(true);
        return t;
    });

    public static void init(Context context) {
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    private static final String DEFAULT_TAG = "BHLog";

    public static void v(String msg) {
        log(LogLevel.VERBOSE, DEFAULT_TAG, msg, null, true);
    }

    public static void v(String tag, String msg) {
        log(LogLevel.VERBOSE, tag, msg, null, true);
    }

    public static void d(String msg) {
        log(LogLevel.DEBUG, DEFAULT_TAG, msg, null, true);
    }

    public static void d(String tag, String msg) {
        log(LogLevel.DEBUG, tag, msg, null, true);
    }

    public static void d(String tag, String msg, Throwable tr) {
        log(LogLevel.DEBUG, tag, msg, tr, true);
    }

    public static void i(String msg) {
        log(LogLevel.INFO, DEFAULT_TAG, msg, null, true);
    }

    public static void i(String tag, String msg) {
        log(LogLevel.INFO, tag, msg, null, true);
    }

    /** saveToFile false keeps a frequent line out of the day file (logcat and online debug still get it). */
    public static void i(String tag, String msg, boolean saveToFile) {
        log(LogLevel.INFO, tag, msg, null, saveToFile);
    }

    public static void i(String tag, String msg, Throwable tr) {
        log(LogLevel.INFO, tag, msg, tr, true);
    }

    public static void w(String msg) {
        log(LogLevel.WARN, DEFAULT_TAG, msg, null, true);
    }

    public static void w(String tag, String msg) {
        log(LogLevel.WARN, tag, msg, null, true);
    }

    public static void e(String msg) {
        log(LogLevel.ERROR, DEFAULT_TAG, msg, null, true);
    }

    public static void e(String tag, String msg) {
        log(LogLevel.ERROR, tag, msg, null, true);
    }

    public static void e(String tag, Throwable tr) {
        log(LogLevel.ERROR, tag, Log.getStackTraceString(tr), null, true);
    }

    public static void e(String tag, String msg, boolean saveToFile) {
        log(LogLevel.ERROR, tag, msg, null, saveToFile);
    }

    public static void e(String tag, String msg, Throwable tr) {
        log(LogLevel.ERROR, tag, msg, tr, true);
    }

    public static void e(String tag, String msg, Throwable tr, boolean saveToFile) {
        log(LogLevel.ERROR, tag, msg, tr, saveToFile);
    }

    /** Starts queueing every line for {@link #getLogItem()}, from an empty queue. */
    public static void startOnlineDebug() {
        sOnlineQueue.clear();
        sOnlineDebug = true;
    }

    public static void stopOnlineDebug() {
        sOnlineDebug = false;
        sOnlineQueue.clear();
    }

    /** The oldest queued line, waiting a moment for one; null when none came. */
    public static LogItem getLogItem() {
        try {
            return sOnlineQueue.poll(POLL_MILLIS, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return null;
        }
    }

    private static void log(int level, String tag, String msg, Throwable tr, boolean saveToFile) {
        if (tr != null) {
            msg = msg + '\n' + Log.getStackTraceString(tr);
        }
        Log.println(level, tag, String.valueOf(msg));
        LogItem item = new LogItem(level, tag, msg);
        if (sOnlineDebug) {
            item.simpleStackTrace = LogUtils.getSimpleStackTrace(LogConstants.STACK_TRACE_DEPTH);
            // a full queue drops its oldest line rather than block the caller
            while (!sOnlineQueue.offer(item)) {
                sOnlineQueue.poll();
            }
        }
        if (saveToFile && sContext != null) {
            sFileWriter.execute(() -> writeToFile(item));
        }
    }

    private static void writeToFile(LogItem item) {
        File dir = new File(LogConstants.DEFAULT_LOG_DIR);
        if (!dir.exists() && !dir.mkdirs()) {
            return;
        }
        String day = new SimpleDateFormat(LogConstants.LOG_FILE_DATE_FORMAT, Locale.getDefault()).format(new Date(item.mTime));
        File file = new File(dir, LogConstants.LOG_FILE_PREFIX + day + LogConstants.LOG_FILE_SUFFIX);
        try (FileWriter writer = new FileWriter(file, true)) {
            writer.write(item.toString());
            writer.write('\n');
        } catch (IOException e) {
            Log.w("BHLog", "log file not written: " + e.getMessage());
        }
    }
}
