/*
 * Static logging front end that prints to Android logcat under a shared tag prefix. For debug,
 * info and error it also queues the message for a per-day text file. Each level has its own on/off
 * flag, and verbose and warn go only to logcat. File output happens only while fileLogEnabled is
 * set. The formatted entry is handed to a two-thread pool that runs FileWriteTask, so the caller
 * never waits on disk.
 */
package app.log;

import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Logger2 {

    public static boolean infoEnabled = true;
    public static boolean warnEnabled = true;
    public static boolean debugEnabled = true;
    public static boolean errorEnabled = true;


    /**
     * Prepended to every logcat tag, so tag "Net" shows up as "IOT*Net".
     */
    public static String tagPrefix = "IOT*";

    public static String logDir = "";
    public static boolean fileLogEnabled;
    public static boolean verboseEnabled = true;

    /**
     * Runs the file writes off the caller's thread, on up to two threads.
     */
    public static ExecutorService logExecutor = Executors.newFixedThreadPool(2);


    public static void logVerboseIf(String tag, String msg, boolean condition) {
        if (verboseEnabled && condition)
            Log.v(tagPrefix + tag, msg);
    }

    public static void logVerbose(String tag, String msg) {
        if (verboseEnabled)
            Log.v(tagPrefix + tag, msg);
    }

    public static void logDebug(String tag, String msg) {
        if (debugEnabled) {
            Log.d(tagPrefix + tag, msg);
            writeToFile(tag, msg);
        }
    }

    public static void logInfo(String tag, String msg) {
        if (infoEnabled) {
            Log.i(tagPrefix + tag, msg);
            writeToFile(tag, msg);
        }
    }

    public static void logError(String tag, String msg) {
        if (errorEnabled) {
            Log.e(tagPrefix + tag, msg);
            writeToFile(tag, msg);
        }
    }

    public static void logWarn(String tag, String msg) {
        if (warnEnabled) {
            Log.w(tagPrefix + tag, msg);
        }
    }

    public static void d(String tag, String msg) {
        logDebug(tag, msg);
    }

    public static void i(String tag, String msg) {
        logInfo(tag, msg);
    }

    public static void logWarning(String tag, String msg) {
        logWarn(tag, msg);
    }

    /**
     * Synchronized, so formatting and queueing happen one caller at a time. The MMdd date becomes
     * the file name, so entries go to a new file each calendar day.
     */
    public synchronized static void writeToFile(final String tag, String msg) {
        if (fileLogEnabled) {
            Date fileDate = new Date();

            //时间格式
            SimpleDateFormat logTimeFormat = new SimpleDateFormat("MM-dd HH:mm:ss.SSS ",
                    java.util.Locale.getDefault());
            SimpleDateFormat fileTimeFormat = new SimpleDateFormat("MMdd", java.util.Locale.getDefault());

            final String fileDateStr = fileTimeFormat.format(fileDate);

            String innerDateStr = logTimeFormat.format(fileDate);
            // Example: tag "Net" and msg "ok" at 03-15 10:02:03.004 give "\f\n03-15 10:02:03.004
            // Net: ok", written to 0315.txt. The file copy uses the tag without the prefix.
            String finalMsg = new StringBuilder("\f\n").append(innerDateStr).append(tag).append(": ").append(msg).toString();
            logExecutor.execute(new FileWriteTask(fileDateStr, finalMsg));
        }
    }

}
