/*
 * Mirrors every loggable message to Logcat and, once start() has run, also queues it to be
 * appended to a log file on external storage. The public level methods build a tag from the
 * caller's stack frame, logChunked splits long text, and logMessage filters by level, prints the
 * message and enqueues a LogEntry. Each enqueue posts message 1 to a LogHandler on a single
 * HandlerThread, which writes in batches of 20 once that many are pending. Entries are removed
 * from the shared queue only on that thread, so the lazily created log file and the shared
 * Timestamp are only touched there.
 */
package com.branoro.iot.sdk.common.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class FileLogger {
    private static WeakReference<Context> contextRef;
    private static File logFile;
    private static String tagPrefix = "Default";
    public static boolean started = false;
    /**
     * Minimum Android log priority a message needs, from 2 (verbose) to 6 (error). Error priority
     * 6 passes whatever this value is, because of the first check in isLoggable.
     */
    public static int level = 3;
    /**
     * Unbounded queue that any logging thread fills and only the worker thread drains. Entries are
     * dropped, not kept, when the file cannot be written.
     */
    private static BlockingQueue<LogEntry> pending = new LinkedBlockingQueue<>();
    private static boolean flushOnIdle = false;
    /**
     * Reused for every line by currentTimestamp, which only flushToFile calls on the worker
     * thread, so this shared instance is not written concurrently.
     */
    private static final Timestamp timestamp = new Timestamp(System.currentTimeMillis());
    private static Looper looper = null;
    /**
     * Stays null until start(), so entries queued before then wait in pending until startWorker
     * posts its first message.
     */
    private static FileLogger.LogHandler handler = null;

    public FileLogger() {
    }

    /**
     * Until this runs, logMessage prints to Logcat only. Calling it again keeps the same thread
     * but replaces the handler.
     */
    public static void start() {
        started = true;
        startWorker();
    }

    // Splits long messages into 2000-character chunks, each preceded by its range
    private static void logChunked(int p, String tag, String msg) {
        if (msg != null && msg.length() > 2000) {
            // For 4500 characters, chunks is 2, giving the ranges 0-2000, 2000-4000 and 4000-4500.
            // Each range line and its text pass through logMessage separately, so both are
            // level-filtered and queued as two entries.
            int chunks = msg.length() / 2000;

            for (int i = 0; i <= chunks; ++i) {
                int max1 = i * 2000 + 2000;
                if (max1 > msg.length()) {
                    max1 = msg.length();
                }

                // Skips the empty last pass when the length is an exact multiple of 2000: for 4000
                // characters, i=2 gives start 4000 and end 4000.
                if (2000 * i < max1) {
                    logMessage(p, tag, "start: " + 2000 * i + "   end: " + max1, (Throwable) null);
                    logMessage(p, tag, msg.substring(2000 * i, max1), (Throwable) null);
                }
            }
        } else {
            logMessage(p, tag, msg, (Throwable) null);
        }

    }

    @SuppressLint({"LogTagMismatch"})
    private static void logMessage(int p, String tag, String msg, Throwable tr) {
        // The filter runs before both Logcat and the file queue, so a rejected message reaches
        // neither.
        if (isLoggable(p)) {
            switch (p) {
                case 2:
                    Log.v(tag, msg, tr);
                    break;
                case 3:
                    Log.d(tag, msg, tr);
                    break;
                case 4:
                    Log.i(tag, msg, tr);
                    break;
                case 5:
                    Log.w(tag, msg, tr);
                    break;
                case 6:
                    Log.e(tag, msg, tr);
                    break;
                default:
                    // Unknown priorities print as verbose, matching the default in levelName.
                    Log.v(tag, msg, tr);
            }

            // Each entry holds only this message and its stack trace, in a buffer of its own.
            StringBuilder buffer = new StringBuilder();

            try {
                if (msg != null) {
                    buffer.append(msg);
                }

                if (tr != null) {
                    buffer.append("\t").append(Log.getStackTraceString(tr));
                }
            } catch (Exception ex) {
                buffer.append(ex.getMessage());
            }

            // Entries are queued only after start(). The flag is public, so clearing it stops file
            // capture while Logcat output continues.
            if (started) {
                FileLogger.LogEntry entry = new FileLogger.LogEntry();
                entry.level = p;
                entry.tag = tag;
                entry.message = buffer.toString();
                enqueue(entry);
            }
        }

    }

    /**
     * The queue has no capacity bound, so put never waits for space and fails only on interrupt.
     * In that case offer still adds the entry and the interrupt flag is restored.
     */
    private static void enqueue(FileLogger.LogEntry entry) {
        try {
            pending.put(entry);
            if (handler != null) {
                // Message 1 only asks the worker to check the queue size; no write happens until
                // 20 entries are pending.
                handler.sendEmptyMessage(1);
            }
        } catch (InterruptedException ex) {
            ex.printStackTrace();
            pending.offer(entry);
            Thread.currentThread().interrupt();
        }

    }

    public static void info(String msg) {
        logChunked(4, buildTag(""), msg);
    }

    public static void info(String tag, String msg) {
        logChunked(4, buildTag(tag), msg);
    }

    public static void error(String tag, String msg, Object object) {
        // A null object is rendered as " null " and appended directly after msg, with no
        // separator.
        logChunked(6, buildTag(tag), msg + (object != null ? object.toString() : " null "));
    }

    public static void setVerbose(boolean isVerbose) {
        // Non-verbose mode sets 7, above every level, so only errors pass, through the 6 == p case
        // in isLoggable.
        level = isVerbose ? 3 : 7;
    }

    public static void debug(String msg) {
        logChunked(3, buildTag(""), msg);
    }

    public static void debug(String tag, String msg) {
        logChunked(3, buildTag(tag), msg);
    }

    public static boolean isSdCardMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    private static boolean isLoggable(int p) {
        // With the default level 3, debug, info, warn and error pass and verbose (2) is dropped.
        return 6 == p || p >= level;
    }

    /**
     * Runs only on the worker thread and writes at most maxToFlush entries, or fewer if the queue
     * is shorter.
     */
    private static void flushToFile(int maxToFlush) {

        if (isSdCardMounted()) {


            try {
                // The path is resolved once and cached, so later batches append to the same file
                // in the SLK directory, named from tagPrefix, the deviceInfo() result and the
                // minute of first use.
                if (logFile == null) {
                    File logDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "SLK");
                    if (!logDir.exists()) {
                        logDir.mkdir();
                    }

                    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd-HH-mm");
                    String filename = String.valueOf(System.currentTimeMillis());
                    filename = tagPrefix != null ? tagPrefix + "-" + deviceInfo() + "-" + formatter.format(new Date()) + ".log" : filename;
                    logFile = new File(logDir.getAbsolutePath() + File.separator + filename);
                }

                if (!logFile.exists()) {
                    logFile.createNewFile();
                }
            } catch (IOException ex) {
                ex.printStackTrace();
                // The same number of entries is dropped so the queue still shrinks as it would
                // after a successful write.
                discard(maxToFlush);
                return;
            }

            BufferedWriter bw = null;

            try {
                bw = new BufferedWriter(new FileWriter(logFile, true));
                // n is fixed before the loop. Only this thread removes entries, so at least n are
                // present and take() does not block.
                int n = pending.size() > maxToFlush ? maxToFlush : pending.size();

                for (int i = 0; i < n; ++i) {
                    FileLogger.LogEntry entry = pending.take();
                    // Each line holds the level letter, a tab, the Timestamp text with fractional
                    // seconds, the tag in parentheses, a tab, then the message.
                    bw.append(levelName(entry.level) + "\t" + currentTimestamp() + " (" + entry.tag + ")\t" + entry.message);
                    bw.newLine();
                }
            } catch (IOException ex) {
                ex.printStackTrace();
            } catch (Exception ex){
                ex.printStackTrace();
            }
            finally {
                if (bw != null) {
                    try {
                        bw.close();
                    } catch (Exception ignored) {
                    }
                }

            }
        } else {
            // Without mounted storage the batch is dropped, so entries do not pile up while
            // storage is absent.
            discard(maxToFlush);
        }
    }

    private static void discard(int max) {
        // Uses poll so the loop can never block, even if fewer entries remain than expected.
        int n = Math.min(max, pending.size());
        for (int i = 0; i < n; ++i) {
            pending.poll();
        }
    }

    public static void error(String msg) {
        logChunked(6, buildTag(""), msg);
    }

    public static void error(String tag, String msg) {
        logChunked(6, buildTag(tag), msg);
    }

    private static String levelName(int p) {
        switch (p) {
            case 2:
                return "V";
            case 3:
                return "D";
            case 4:
                return "I";
            case 5:
                return "W";
            case 6:
                return "E";
            default:
                return "V";
        }
    }

    public static void warn(String msg) {
        logChunked(5, buildTag(""), msg);
    }

    public static void warn(String tag, String msg) {
        logChunked(5, buildTag(tag), msg);
    }

    private static String buildTag(String tag) {
        // The frame depth is fixed, so buildTag must be called directly from a public logging
        // method. Any extra or missing call level would report the wrong class and line.
        StackTraceElement[] trace = Thread.currentThread().getStackTrace();
        StackTraceElement caller = trace[4];
        String fullClassName = caller.getClassName();
        String className = fullClassName.substring(fullClassName.lastIndexOf(".") + 1);
        String methodName = caller.getMethodName();
        int lineNumber = caller.getLineNumber();
        String callerInfo = String.format("[%s.%s(Line:%d)]", className, methodName, lineNumber);
        return "SLK: " + (TextUtils.isEmpty(tag) ? "" : tag) + ":" + callerInfo;
    }

    private static void startWorker() {
        // The looper is created once and reused; later calls replace only the handler.
        if (looper == null) {
            HandlerThread thread = new HandlerThread("LogExThread-" + tagPrefix);
            thread.start();
            looper = thread.getLooper();
        }

        handler = new FileLogger.LogHandler(looper);
        // This first message writes out anything queued before the handler existed, provided 20 or
        // more entries are already waiting.
        handler.sendEmptyMessage(1);
    }

    private static String currentTimestamp() {
        timestamp.setTime(System.currentTimeMillis());
        return timestamp.toString();
    }

    private static String deviceInfo() {
        if (contextRef != null && (Context) contextRef.get() != null) {
            StringBuilder sb = new StringBuilder();
            sb.append("(MANUFACTURER:" + Build.MANUFACTURER + ")");
            sb.append("\t(MODEL:" + Build.MODEL + ")");
            sb.append("\t(VERSION.SDK_INT:" + Build.VERSION.SDK_INT + ")");
        }

        return null;
    }

    static class LogHandler extends Handler {
        public LogHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    int maxSize = 20;
                    // One message writes at most 20 entries, and the rest wait for the next
                    // enqueue. For example, 45 pending entries leave 25 after one message.
                    if (FileLogger.pending.size() >= maxSize) {
                        FileLogger.flushToFile(maxSize);
                    } else if (FileLogger.flushOnIdle && !FileLogger.pending.isEmpty()) {
                        FileLogger.flushToFile(FileLogger.pending.size());
                    }
            }

        }
    }

    /**
     * Holder that carries one queued line from logMessage to flushToFile.
     */
    public static class LogEntry {
        public int level;
        public String tag;
        public String message;

        public LogEntry() {
        }
    }
}
