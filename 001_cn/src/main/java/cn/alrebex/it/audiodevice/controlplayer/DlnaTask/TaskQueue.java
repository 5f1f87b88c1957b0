/*
 * Producers add tasks to one shared PriorityBlockingQueue, which orders them by each task's
 * compareTo. A fixed array of daemon threads takes tasks from it and runs them. add stamps each
 * task with an increasing sequence so that equal-priority tasks keep arrival order. start and stop
 * are synchronized and may be called repeatedly. Tasks added while the queue is stopped wait in
 * the queue until the next start.
 */
package cn.alrebex.it.audiodevice.controlplayer.DlnaTask;

import cn.alrebex.it.logger.BHLog;

import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 任务队列：按优先级取出任务，由固定数量的工作线程依次执行
 */
public class TaskQueue {
    private static final String TAG = TaskQueue.class.getSimpleName();

    private final PriorityBlockingQueue<ITask> mTaskQueue = new PriorityBlockingQueue<>();
    /**
     * Shared by all adds; the first task gets sequence 1.
     */
    private final AtomicInteger mSequence = new AtomicInteger();
    private final TaskExecutor[] mExecutors;

    /**
     * @param size 执行任务的线程数
     */
    public TaskQueue(int size) {
        mExecutors = new TaskExecutor[size];
    }

    /**
     * 启动工作线程，已在运行时不重复启动
     */
    public synchronized void start() {
        for (int i = 0; i < mExecutors.length; i++) {
            // A slot is refilled only when empty or when its thread has ended, so a repeated start
            // leaves live workers running.
            if (mExecutors[i] == null || !mExecutors[i].isAlive()) {
                mExecutors[i] = new TaskExecutor(mTaskQueue);
                mExecutors[i].setName(TAG + "-" + i);
                mExecutors[i].setDaemon(true);
                mExecutors[i].start();
            }
        }
    }

    /**
     * 停止工作线程，未执行的任务保留在队列中
     */
    public synchronized void stop() {
        for (int i = 0; i < mExecutors.length; i++) {
            if (mExecutors[i] != null) {
                // A worker blocked in take is interrupted, sees the flag and exits. A worker
                // inside task.run exits after that task returns.
                mExecutors[i].quit();
                mExecutors[i] = null;
            }
        }
    }

    public int add(ITask task) {
        task.setSequence(mSequence.incrementAndGet());
        mTaskQueue.add(task);
        // The size counts this task unless a worker has already taken it.
        return mTaskQueue.size();
    }

    public void clear() {
        mTaskQueue.clear();
    }

    public int getTaskQueueSize() {
        return mTaskQueue.size();
    }

    private static class TaskExecutor extends Thread {
        private final PriorityBlockingQueue<ITask> queue;
        private volatile boolean quit = false;

        TaskExecutor(PriorityBlockingQueue<ITask> queue) {
            this.queue = queue;
        }

        void quit() {
            quit = true;
            interrupt();
        }

        @Override
        public void run() {
            while (!quit) {
                ITask task;
                try {
                    // An interrupt is caught and the loop re-checks quit, so only quit ends the
                    // thread.
                    task = queue.take();
                } catch (InterruptedException e) {
                    continue;
                }
                try {
                    // RuntimeExceptions are logged so one failing task does not end its worker;
                    // Errors still propagate and end the thread.
                    task.run();
                } catch (RuntimeException e) {
                    BHLog.e(TAG, "task run exception: " + e);
                }
            }
        }
    }
}
