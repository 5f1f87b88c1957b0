/*
 * Supplies one lazily created Executor per instance, and the subclass decides which kind. On
 * Android the shared instance runs tasks on the main thread through a Handler; elsewhere it uses a
 * cached thread pool. INSTANCE and instance refer to the same object.
 */
package app.log;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class ThreadExecutor {

    public static final ThreadExecutor INSTANCE = createDefaultExecutor();
    public static final ThreadExecutor instance = INSTANCE;

    private Executor executor;

    /**
     * If android.os.Build cannot be loaded, or SDK_INT reads 0, the plain pool-backed
     * ThreadExecutor is returned instead.
     */
    private static ThreadExecutor createDefaultExecutor() {
        try {
            Class.forName("android.os.Build");
            if (Build.VERSION.SDK_INT != 0) {
                return new MainThreadExecutor();
            }
        } catch (ClassNotFoundException e) {
            // not running on Android, fall back to a thread pool
        }
        return new ThreadExecutor();
    }

    public Executor newExecutor() {
        return Executors.newCachedThreadPool();
    }
    /**
     * The one executor of this instance, made by newExecutor at first use and kept.
     */
    public synchronized Executor getExecutor() {
        if (executor == null) {
            executor = newExecutor();
        }
        return executor;
    }

    /**
     * Overrides only newExecutor, so getExecutor's lazy caching still applies and yields a single
     * HandlerExecutor.
     */
    static class MainThreadExecutor extends ThreadExecutor {

        public MainThreadExecutor() {
        }

        @Override
        public Executor newExecutor() {
            return new HandlerExecutor();
        }

        static class HandlerExecutor implements Executor {

            /**
             * Bound to the main looper, so each posted command runs on the main thread, in the
             * order it was posted.
             */
            public final Handler handler = new Handler(Looper.getMainLooper());

            public HandlerExecutor() {
            }

            @Override
            public void execute(Runnable command) {
                this.handler.post(command);
            }
        }
    }
}
