package cn.alrebex.it.hdtoolkits.thread;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Process;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Where tasks run: UI tasks on the main thread; logic tasks one after another on the logic
 * thread; background tasks one after another on a low-priority thread; work tasks (which may
 * block for long) each on a pooled thread of their own.
 */
public class ThreadManager {

    private static volatile ThreadManager sInstance;

    private Handler mUIHandler;
    private HandlerThread mLogicThread;
    private Handler mLogicHandler;
    private HandlerThread mBgThread;
    private Handler mBgHandler;
    private final ExecutorService mWorkExecutor;

    private ThreadManager() {
        final AtomicInteger count = new AtomicInteger();
        mWorkExecutor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "hd-work-" + count.incrementAndGet());
            t.setDaemon(true);
            return t;
        });
    }

    public static ThreadManager getInstance() {
        if (sInstance == null) {
            synchronized (ThreadManager.class) {
                if (sInstance == null) {
                    sInstance = new ThreadManager();
                }
            }
        }
        return sInstance;
    }

    public void postUITask(Runnable task) {
        uiHandler().post(task);
    }

    public void postDelayedUITask(Runnable task, long delayMillis) {
        uiHandler().postDelayed(task, delayMillis);
    }

    /** Takes back a UI task that has not run yet, delayed or not. */
    public void removeUITask(Runnable task) {
        uiHandler().removeCallbacks(task);
    }

    public void postLogicTask(Runnable task) {
        logicHandler().post(task);
    }

    public void postDelayedLogicTask(Runnable task, long delayMillis) {
        logicHandler().postDelayed(task, delayMillis);
    }

    public void postBgTask(Runnable task) {
        bgHandler().post(task);
    }

    public void postWorkTask(Runnable task) {
        mWorkExecutor.execute(task);
    }

    private synchronized Handler uiHandler() {
        Looper main = Looper.getMainLooper();
        if (mUIHandler == null || mUIHandler.getLooper() != main) {
            mUIHandler = new Handler(main);
        }
        return mUIHandler;
    }

    /** The logic thread, started on first use (and again should its looper have quit). */
    private synchronized Handler logicHandler() {
        if (mLogicThread == null || !mLogicThread.isAlive()) {
            mLogicThread = new HandlerThread("hd-logic");
            mLogicThread.start();
            mLogicHandler = new Handler(mLogicThread.getLooper());
        }
        return mLogicHandler;
    }

    private synchronized Handler bgHandler() {
        if (mBgThread == null || !mBgThread.isAlive()) {
            mBgThread = new HandlerThread("hd-bg", Process.THREAD_PRIORITY_BACKGROUND);
            mBgThread.start();
            mBgHandler = new Handler(mBgThread.getLooper());
        }
        return mBgHandler;
    }
}
