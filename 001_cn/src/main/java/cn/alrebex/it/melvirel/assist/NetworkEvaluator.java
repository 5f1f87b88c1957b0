package cn.alrebex.it.melvirel.assist;

import android.content.Context;

import cn.alrebex.it.logger.BHLog;

/**
 * Keeps the record of how the cloud connection fares: each state change, failed connect, failed
 * IP update or heartbeat loss is written to the log while the evaluator runs. Network state
 * reports are marked important and written as warnings, so they stand out in the day's file.
 */
public class NetworkEvaluator {

    private static volatile NetworkEvaluator sInstance;

    private volatile boolean mRunning;

    public static NetworkEvaluator getInstance() {
        if (sInstance == null) {
            synchronized (NetworkEvaluator.class) {
                if (sInstance == null) {
                    sInstance = new NetworkEvaluator();
                }
            }
        }
        return sInstance;
    }

    public void start(Context context) {
        mRunning = true;
    }

    public void stop() {
        mRunning = false;
    }

    public void stat(String tag, String msg, boolean important) {
        if (!mRunning) {
            return;
        }
        if (important) {
            BHLog.w(tag, msg);
        } else {
            BHLog.i(tag, msg);
        }
    }
}
