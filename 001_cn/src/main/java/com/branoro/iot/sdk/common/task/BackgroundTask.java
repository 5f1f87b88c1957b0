package com.branoro.iot.sdk.common.task;

import com.branoro.iot.sdk.common.TaskExecutor;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.ExecutorService;

/**
 * Work run off the caller's thread, once; cancel stops it (interrupting it) and tells the task.
 */
public abstract class BackgroundTask {

    private volatile boolean cancelled;
    private volatile Future<?> future;

    protected abstract Object doInBackground();

    protected void onCancelled() {
    }

    public boolean isCancelled() {
        return cancelled;
    }

    /**
     * Runs the task on the executor, or on the SDK's task pool when none is given.
     */
    public void execute(Executor executor) {
        Runnable body = this::doInBackground;
        if (executor == null) {
            ExecutorService pool = TaskExecutor.getExecutor();
            future = pool.submit(body);
        } else {
            FutureTask<Object> task = new FutureTask<>(body, null);
            future = task;
            executor.execute(task);
        }
    }

    public void cancel() {
        cancelled = true;
        Future<?> f = future;
        if (f != null) {
            f.cancel(true);
        }
        onCancelled();
    }
}
