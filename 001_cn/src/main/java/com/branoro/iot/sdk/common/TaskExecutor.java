package com.branoro.iot.sdk.common;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Where the SDK runs its work: background tasks, blocking socket IO, and callbacks to the app (on the main
 * thread).
 */
public final class TaskExecutor {

    private static final TaskExecutor INSTANCE = new TaskExecutor();
    private static final ExecutorService TASKS = Executors.newCachedThreadPool();
    private static final ExecutorService IO = Executors.newCachedThreadPool();
    private static final Executor CALLBACKS = new Executor() {
        private final Handler main = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable command) {
            main.post(command);
        }
    };

    private TaskExecutor() {
    }

    public static TaskExecutor getInstance() {
        return INSTANCE;
    }

    public void execute(Runnable task) {
        TASKS.execute(task);
    }

    public static ExecutorService getExecutor() {
        return TASKS;
    }

    public static Executor getIoExecutor() {
        return IO;
    }

    public static Executor getCallbackExecutor() {
        return CALLBACKS;
    }
}
