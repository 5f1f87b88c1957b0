package cn.alrebex.it.phone.modularity.queue;

import android.annotation.SuppressLint;

import cn.alrebex.it.hdhome.base.network.model.hdtoolkit.room.RoomInfo;
import cn.alrebex.it.logger.BHLog;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.TimeUnit;

import org.reactivestreams.Subscription;

/**
 * 其他页面(非主页)的消费队列模型
 * <p/>
 */

public class RoomQueueManager {


    public static final String TAG = RoomQueueManager.class.getSimpleName();
    public static final int SLEEP = 1000;
    public static final int MAX_POOL = 10;

    private static RoomQueueManager sInstance;

    private BlockingQueue<List<RoomInfo>> mBlockingQueue;
    private ExecutorService mService;
    private Subscription mSubscription;

    /**
     * True when a call arrived while a window was open; the window's end then enqueues that call's
     * list.
     */
    private boolean mIsAfterPut;


    public static RoomQueueManager getInstance() {
        if (sInstance == null) {
            synchronized (RoomQueueManager.class) {
                if (sInstance == null) {
                    sInstance = new RoomQueueManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * The queue and consumer are built on creation. release clears sInstance, so the next
     * getInstance builds a fresh manager.
     */
    public RoomQueueManager() {
        init();
    }

    /**
     * 初始化
     */
    public void init() {
        mBlockingQueue = new LinkedBlockingDeque<>(MAX_POOL);
        // The pool holds MAX_POOL threads, but only one consumer is submitted, so lists are taken
        // in order by a single thread.
        mService = Executors.newFixedThreadPool(MAX_POOL);
        Runnable runnable = new RoomQueueConsumers();
        mService.execute(runnable);
    }

    /**
     * 生产者
     * 1秒内只直接入队一次,期间再来的数据在延时结束后入队
     */
    @SuppressLint("CheckResult")
    public void produce(final List<RoomInfo> queueEntity) {
        if (mSubscription == null) {
            BHLog.d(TAG, "Queue put suc");
            put(queueEntity);
            mIsAfterPut = false;
        } else {
            BHLog.d(TAG, "1s Queue no put");
            mIsAfterPut = true;
            mSubscription.cancel();
        }
        // Every call restarts a 1 s window. With calls at 0, 300 and 600 ms, the first list is
        // enqueued at once, the third at 1600 ms, and the second never.
        Flowable.just("").delay(SLEEP, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Subscription>() {
                    @Override
                    public void accept(Subscription subscription) throws Exception {
                        mSubscription = subscription;
                    }
                })
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String tick) throws Exception {
                        // Closing the window first lets the next produce enqueue at once.
                        cancelLock();
                        if (mIsAfterPut) {
                            BHLog.d(TAG, "cancelLock Queue put suc");
                            put(queueEntity);
                        }
                    }
                });

    }

    /**
     * 消费者,队列取数
     *
     * @throws InterruptedException
     */
    public List<RoomInfo> consume() throws InterruptedException {
        return mBlockingQueue.take();
    }

    /**
     * 队列插数
     */
    private void put(List<RoomInfo> queueEntity) {
        // Null lists are ignored. put blocks while MAX_POOL lists are waiting, and an interrupt
        // drops the list.
        if (queueEntity != null) {
            try {
                mBlockingQueue.put(queueEntity);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 解锁,生产者可以立刻工作
     */
    public void cancelLock() {
        // A trailing list still waiting for its window to end is dropped.
        if (mSubscription != null) {
            mSubscription.cancel();
            mSubscription = null;
        }
    }


    public void release() {
        sInstance = null;
        if (mService != null) {
            mService.shutdownNow();
            mService = null;
        }
        if (mBlockingQueue != null) {
            mBlockingQueue.clear();
            mBlockingQueue = null;
        }
        cancelLock();
    }


}
