package cn.alrebex.it.hdtoolkits.detect;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import cn.alrebex.it.logger.BHLog;

/**
 * Logs the main thread's stack when one of its messages runs longer than the threshold (a block).
 * BlockDetectByPrinter starts and removes the watch around each message.
 */
public class LogMonitor {

    private static final String TAG = "LogMonitor";
    private static final long BLOCK_THRESHOLD_MILLIS = 1000;
    private static final LogMonitor sInstance = new LogMonitor();

    private final Handler mHandler;
    private final Runnable mDumpStack = new Runnable() {
        @Override
        public void run() {
            StringBuilder sb = new StringBuilder("main thread blocked over " + BLOCK_THRESHOLD_MILLIS + " ms:");
            for (StackTraceElement e : Looper.getMainLooper().getThread().getStackTrace()) {
                sb.append("\n\tat ").append(e);
            }
            BHLog.e(TAG, sb.toString());
        }
    };

    private LogMonitor() {
        HandlerThread thread = new HandlerThread("hd-block-monitor");
        thread.start();
        mHandler = new Handler(thread.getLooper());
    }

    public static LogMonitor getInstance() {
        return sInstance;
    }

    public void startMonitor() {
        mHandler.postDelayed(mDumpStack, BLOCK_THRESHOLD_MILLIS);
    }

    public void removeMonitor() {
        mHandler.removeCallbacks(mDumpStack);
    }
}
